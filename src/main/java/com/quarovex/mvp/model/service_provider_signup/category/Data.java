/*
 * Wraps category_data as an ArrayList, so Gson builds that concrete type and getCategoryData can
 * be passed wherever an ArrayList is required.
 */
package com.quarovex.mvp.model.service_provider_signup.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Data {

    @SerializedName("category_data")
    @Expose
    private ArrayList<CategoryDatum> categoryData = null;

    public ArrayList<CategoryDatum> getCategoryData() {
        return categoryData;
    }
}
