package com.melvevia.paykat.Util.dto;

public class HelloWorldResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
