package com.melvevia.paykat.BrowsePlan.dto;

public class OperatorDetail {
}
