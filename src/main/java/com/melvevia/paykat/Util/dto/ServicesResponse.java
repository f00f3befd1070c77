/*
 * An empty class with no fields; it does not extend StatusResponse.
 */
package com.melvevia.paykat.Util.dto;

public class ServicesResponse {
}
