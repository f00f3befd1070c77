/*
 * Holds a balance-check reply: the status fields it inherits from StatusResponse, plus the
 * PrepaidWallet, UtilityWallet and Mposwallet balances and the Aepsuserid and Aepspassword values.
 * Every value is a string, and the class offers getters only.
 */
package com.melvevia.paykat.BalanceCheck.dto;

import com.melvevia.paykat.Util.dto.StatusResponse;

public class BalanceCheckResponse extends StatusResponse {
    private String PrepaidWallet;
    private String UtilityWallet;
    private String Mposwallet;
    private String Aepsuserid;
    private String Aepspassword;

    public String getPrepaidWallet() {
        return PrepaidWallet;
    }

    public String getUtilityWallet() {
        return UtilityWallet;
    }

    public String getMposwallet() {
        return Mposwallet;
    }

    public String getAepsuserid() {
        return Aepsuserid;
    }

    public String getAepspassword() {
        return Aepspassword;
    }
}
