package com.melvevia.paykat.RechargeReport.dto;

import com.melvevia.paykat.Dashboard.dto.AEPSStatus;

import java.util.ArrayList;

/** The recharges of LastRechargeStatus; a row has the fields of an AEPS report row. */
public class RechargeReportResponse {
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
