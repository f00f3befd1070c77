/*
 * A single enum instance holding the APPID string that UtilMethods hashes when building its
 * request.
 */
package com.seldeto.aeps;

public enum ApplicationConstant {

    INSTANCE;
    public String APPID = "YOUR_APP_ID";

}
