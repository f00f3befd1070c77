package com.melvevia.paykat.DisputeReport.dto;

public class DisputeResponse {
}
