package com.melvevia.paykat.UserList.dto;

public class UserListReportResponse {
}
