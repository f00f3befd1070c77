/*
 * Empty class: when Gson fills it from a reply, it keeps no fields.
 */
package com.melvevia.paykat.Register.dto;

public class RegisterResponse {
}
