package com.melvevia.paykat.Login.dto;

import com.melvevia.paykat.Util.dto.OperatorList;

/**
 * GetOperators answers the operators by category in OperatorList's shape, so the reply is kept as
 * it comes under operatorListPref.
 */
public class GetOperatorResponse extends OperatorList {
}
