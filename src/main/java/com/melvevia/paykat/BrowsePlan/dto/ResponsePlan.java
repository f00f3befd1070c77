/*
 * Holds a list of OperatorDetail entries in a single response field, read and replaced through its
 * getter and setter.
 */
package com.melvevia.paykat.BrowsePlan.dto;

import java.util.ArrayList;

public class ResponsePlan {



    public ArrayList<OperatorDetail> getResponse() {
        return response;
    }

    public void setResponse(ArrayList<OperatorDetail> response) {
        this.response = response;
    }

    private ArrayList<OperatorDetail> response;
}
