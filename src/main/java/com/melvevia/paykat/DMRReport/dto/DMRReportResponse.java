/*
 * An empty reply type for the money transfer report: it declares no fields.
 */
package com.melvevia.paykat.DMRReport.dto;

public class DMRReportResponse {
}
