package com.quarovex.mvp.model;

/**
 * One blood-group quantity entered by a service provider; sent as {cat_id, qty} in bloodbank_arr.
 */
public class BloodBank {

    private String cat_id;
    private String qty;
    private String catName;

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }
}
