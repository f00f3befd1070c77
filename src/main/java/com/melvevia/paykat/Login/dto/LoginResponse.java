package com.melvevia.paykat.Login.dto;

public class LoginResponse {
    private String status;
    private String message;
    private String name;
    private String roleId;
    private boolean pinPasscodeFlag;
    private String pinPasscode;
    private String key;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getRoleId() {
        return roleId;
    }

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
