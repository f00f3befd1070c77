package com.melvevia.paykat.BrowsePlan.dto;

/** One plan (RechargePlans) or R-offer (BestOffer): its amount, validity and description. */
public class OperatorDetail {
    /**
     * The amount as text; BrowsePlanScreen posts it unchanged when the plan is tapped.
     */
    private String rs;
    private String validity;
    private String desc;

    public String getRs() {
        return rs;
    }

    public String getValidity() {
        return validity;
    }

    public String getDesc() {
        return desc;
    }
}
