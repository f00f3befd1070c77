package com.melvevia.paykat.BalanceCheck.dto;

public class BalanceCheckResponse {
    private String status;
    private String message;
    private String PrepaidWallet;
    private String UtilityWallet;
    private String Mposwallet;
    private String Aepsuserid;
    private String Aepspassword;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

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
