package com.melvevia.paykat.ROffer.dto;

import com.melvevia.paykat.BrowsePlan.dto.OperatorDetail;

import java.util.ArrayList;

public class ROfferResponse {
    private String status;
    private String message;
    private ArrayList<OperatorDetail> records;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<OperatorDetail> getRecords() {
        return records;
    }
}
