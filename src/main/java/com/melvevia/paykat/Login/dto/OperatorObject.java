/*
 * Holds one operator entry as plain strings: an id, a name, a type, four display values, an image
 * reference and an R-offer code, each read and written through its own getter and setter. Nothing
 * is validated, converted or defaulted, so every field stays null until its setter is called, and
 * the object carries no behaviour beyond storage.
 */
package com.melvevia.paykat.Login.dto;

public class OperatorObject {

    private String OPID;
    private String OPNAME;
    private String OPTYPE;
    /**
     * The four display values are independent slots; this class gives them no order, format or
     * meaning.
     */
    private String Displayvalue1;
    private String Displayvalue2;
    private String Displayvalue3;
    private String Displayvalue4;
    private String icon;
    private String Roffercode;

    public String getOPID() {
        return OPID;
    }

    public void setOPID(String OPID) {
        this.OPID = OPID;
    }

    public String getOPNAME() {
        return OPNAME;
    }

    public void setOPNAME(String OPNAME) {
        this.OPNAME = OPNAME;
    }

    public String getOPTYPE() {
        return OPTYPE;
    }

    public void setOPTYPE(String OPTYPE) {
        this.OPTYPE = OPTYPE;
    }

    public String getDisplayvalue1() {
        return Displayvalue1;
    }

    public void setDisplayvalue1(String displayvalue1) {
        Displayvalue1 = displayvalue1;
    }

    public String getDisplayvalue2() {
        return Displayvalue2;
    }

    public void setDisplayvalue2(String displayvalue2) {
        Displayvalue2 = displayvalue2;
    }

    public String getDisplayvalue3() {
        return Displayvalue3;
    }

    public void setDisplayvalue3(String displayvalue3) {
        Displayvalue3 = displayvalue3;
    }

    public String getDisplayvalue4() {
        return Displayvalue4;
    }

    public void setDisplayvalue4(String displayvalue4) {
        Displayvalue4 = displayvalue4;
    }

    /**
     * The image accessors read and write the icon field, so callers see a property name that
     * differs from the stored field name.
     */
    public String getOperatorImage() {
        return icon;
    }

    public void setOperatorImage(String operatorImage) {
        this.icon = operatorImage;
    }


    public String getRoffercode() {
        return Roffercode;
    }

    public void setRoffercode(String roffercode) {
        Roffercode = roffercode;
    }
}
