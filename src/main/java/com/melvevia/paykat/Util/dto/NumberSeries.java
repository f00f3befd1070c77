/*
 * One number entry: the number, plus the operator and circle it maps to, each given as a name and
 * a ref. The fields have getters only, so they stay null unless something outside the class fills
 * them.
 */
package com.melvevia.paykat.Util.dto;

public class NumberSeries {
    private String number;
    private String operatorName;
    private String operatorRef;
    private String circleRef;
    private String circleName;

    public String getNumber() {
        return number;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperatorRef() {
        return operatorRef;
    }

    public String getCircleRef() {
        return circleRef;
    }

    public String getCircleName() {
        return circleName;
    }
}
