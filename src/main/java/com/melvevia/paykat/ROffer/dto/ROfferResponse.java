package com.melvevia.paykat.ROffer.dto;

public class ROfferResponse {
}
