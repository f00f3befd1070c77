/*
 * Carries only the status and message it inherits from StatusResponse.
 */
package com.melvevia.paykat.Util.dto;

public class HelloWorldResponse extends StatusResponse {
}
