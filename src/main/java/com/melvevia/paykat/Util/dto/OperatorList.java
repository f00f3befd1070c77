/*
 * A StatusResponse that also carries operators in five lists, one per service: prepaid, postpaid,
 * DTH, electricity and landline. Each getter hands back the field's own list, so a caller that
 * edits it changes the response too. A list that was never filled is null.
 */
package com.melvevia.paykat.Util.dto;

import java.util.ArrayList;

public class OperatorList extends StatusResponse {
    private ArrayList<Operator> prepaidOperator;
    private ArrayList<Operator> postpaidOperator;
    private ArrayList<Operator> dthOperator;
    private ArrayList<Operator> electricityOperator;
    private ArrayList<Operator> landlineOperator;

    public ArrayList<Operator> getPrepaidOperator() {
        return prepaidOperator;
    }

    public ArrayList<Operator> getPostpaidOperator() {
        return postpaidOperator;
    }

    public ArrayList<Operator> getDthOperator() {
        return dthOperator;
    }

    public ArrayList<Operator> getElectricityOperator() {
        return electricityOperator;
    }

    public ArrayList<Operator> getLandlineOperator() {
        return landlineOperator;
    }
}
