/*
 * Holds an AEPS report reply: StatusResponse's status plus a RechargeStatus list of AEPSStatus
 * rows.
 */
package com.melvevia.paykat.Dashboard.dto;

import com.melvevia.paykat.Util.dto.StatusResponse;

import java.util.ArrayList;

public class AEPSReportResponse extends StatusResponse {
    private ArrayList<AEPSStatus> RechargeStatus;

    public ArrayList<AEPSStatus> getRechargeStatus() {
        return RechargeStatus;
    }
}
