package com.melvevia.paykat.FundRecReport.dto;

public class FundRecResponse {
}
