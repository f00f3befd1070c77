package com.melvevia.paykat.DMR.dto;

public class LoginSenderResponse {
}
