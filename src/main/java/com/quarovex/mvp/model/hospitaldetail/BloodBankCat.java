/*
 * One blood bank category with its id, name and quantity, also used as the element type of
 * ApprovedData's bloodbank_arr. qty is a string, so parse it before any arithmetic.
 */
package com.quarovex.mvp.model.hospitaldetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BloodBankCat {

    @SerializedName("cat_id")
    @Expose
    private String catId;
    @SerializedName("cat_name")
    @Expose
    private String catName;
    @SerializedName("qty")
    @Expose
    private String qty;

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getQty() {
        return qty;
    }
}
