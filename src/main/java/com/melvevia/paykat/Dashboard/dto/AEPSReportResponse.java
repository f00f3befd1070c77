package com.melvevia.paykat.Dashboard.dto;

import java.util.ArrayList;

public class AEPSReportResponse {
    private String status;
    private String message;
    private ArrayList<AEPSStatus> RechargeStatus;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<AEPSStatus> getRechargeStatus() {
        return RechargeStatus;
    }
}
