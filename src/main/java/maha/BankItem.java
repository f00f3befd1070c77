package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the AEPSBankList reply. IIN is parsed as an Integer, so a missing IIN gives null and
 * unboxing it throws.
 */
public class BankItem {

    @Expose
    @SerializedName("IIN")
    private Integer iin;

    @Expose
    @SerializedName("NAME")
    private String name;

    @Expose
    @SerializedName("Url")
    private String url;


    public String getName() {
        return name;
    }

    public Integer getIin() {
        return iin;
    }

    public String getUrl() {
        return url;
    }

}
