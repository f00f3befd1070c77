/*
 * Empty class: when Gson fills it from a reply, it keeps no fields.
 */
package com.melvevia.paykat.UserDayBook.dto;

public class UserDayBookResponse {
}
