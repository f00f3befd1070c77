/*
 * Enum singleton of shared names: the two preference files, the keys stored in them, the app id
 * sent with the operator and number-series requests, and the server's base address.
 */
package com.melvevia.paykat.Util;

public enum ApplicationConstant {

    INSTANCE;

    // preference files
    public String prefNamePref = "paykatPref";
    public String prefNameLoginPref = "paykatLoginPref";

    // keys of prefNamePref: the server's replies kept as JSON
    public String balancePref = "balancePref";
    public String operatorListPref = "operatorListPref";
    public String numberListPref = "numberListPref";

    // keys of prefNameLoginPref: the login
    public String UName = "UName";
    public String UMobile = "UMobile";
    public String UPassword = "UPassword";
    public String URoleId = "URoleId";
    public String PinPasscodeFlag = "PinPasscodeFlag";
    public String PinPasscode = "PinPasscode";
    public String KeyId = "KeyId";
    public String RegKey = "RegKey";

    public String APPID = "paykat";

    public String baseUrl() {
        // Read from a system property on every call, with the default used when the property is
        // unset; getApi calls this for each request.
        return System.getProperty("paykat.baseUrl", "https://paykat.example.com/");
    }
}
