/*
 * Holds a login reply: StatusResponse's status plus the user's name, roleId, pinPasscode with its
 * flag, and a key, all readable through getters only.
 */
package com.melvevia.paykat.Login.dto;

import com.melvevia.paykat.Util.dto.StatusResponse;

public class LoginResponse extends StatusResponse {
    private String name;
    private String roleId;
    private boolean pinPasscodeFlag;
    private String pinPasscode;
    private String key;

    public String getName() {
        return name;
    }

    public String getRoleId() {
        return roleId;
    }

    /**
     * A boolean field that is never set reads false, the Java default.
     */
    public boolean getPinPasscodeFlag() {
        return pinPasscodeFlag;
    }

    public String getPinPasscode() {
        return pinPasscode;
    }

    public String getKey() {
        return key;
    }
}
