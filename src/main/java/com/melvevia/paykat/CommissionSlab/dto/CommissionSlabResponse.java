package com.melvevia.paykat.CommissionSlab.dto;

public class CommissionSlabResponse {
}
