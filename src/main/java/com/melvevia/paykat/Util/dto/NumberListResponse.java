package com.melvevia.paykat.Util.dto;

import java.util.ArrayList;

public class NumberListResponse {
    private String status;
    private String message;
    private ArrayList<NumberSeries> numberList;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<NumberSeries> getNumberList() {
        return numberList;
    }
}
