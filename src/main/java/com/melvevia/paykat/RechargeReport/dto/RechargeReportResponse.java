package com.melvevia.paykat.RechargeReport.dto;

public class RechargeReportResponse {
}
