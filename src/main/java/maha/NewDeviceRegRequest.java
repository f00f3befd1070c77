/*
 * Request body for ApiService.newDeviceReg, with four string fields serialized by Gson. Unlike the
 * other request bodies, it sends bc_id without secretkey or saltkey.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewDeviceRegRequest {

    @SerializedName("newsrno")
    @Expose
    private String newSrNo;

    /**
     * The key and the field are both spelled modal.
     */
    @SerializedName("modal")
    @Expose
    private String modal;

    @SerializedName("bc_id")
    @Expose
    private String bcId;

    @SerializedName("phone1")
    @Expose
    private String phone;



    public void setNewSrNo(String newSrNo) {
        this.newSrNo = newSrNo;
    }

    public void setModal(String modal) {
        this.modal = modal;
    }

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
