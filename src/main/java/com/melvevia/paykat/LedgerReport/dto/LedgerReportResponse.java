package com.melvevia.paykat.LedgerReport.dto;

public class LedgerReportResponse {
}
