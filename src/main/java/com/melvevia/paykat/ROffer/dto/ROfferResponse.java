/*
 * Holds an R-offer reply: StatusResponse's status plus records, a list of OperatorDetail entries,
 * the same type the plan browser lists.
 */
package com.melvevia.paykat.ROffer.dto;

import com.melvevia.paykat.BrowsePlan.dto.OperatorDetail;
import com.melvevia.paykat.Util.dto.StatusResponse;

import java.util.ArrayList;

public class ROfferResponse extends StatusResponse {
    private ArrayList<OperatorDetail> records;

    public ArrayList<OperatorDetail> getRecords() {
        return records;
    }
}
