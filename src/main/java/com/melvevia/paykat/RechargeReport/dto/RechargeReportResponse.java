package com.melvevia.paykat.RechargeReport.dto;

import com.melvevia.paykat.Dashboard.dto.AEPSReportResponse;

/** The recharges of LastRechargeStatus: the same shape as the AEPS report (a RechargeStatus list of AEPSStatus rows). */
public class RechargeReportResponse extends AEPSReportResponse {
}
