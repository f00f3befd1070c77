/*
 * Carries only the inherited status and message; it adds no fields.
 */
package com.melvevia.paykat.Util.dto;

public class RechargeResponse extends StatusResponse {
}
