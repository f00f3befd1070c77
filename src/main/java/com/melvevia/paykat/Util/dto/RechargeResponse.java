package com.melvevia.paykat.Util.dto;

public class RechargeResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
