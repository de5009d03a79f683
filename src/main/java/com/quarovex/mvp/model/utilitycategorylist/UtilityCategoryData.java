/*
 * Maps one entry of the category list: its "cat_id", its "category_title" and a "utility_id", all
 * kept as strings.
 */
package com.quarovex.mvp.model.utilitycategorylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UtilityCategoryData {

    @SerializedName("cat_id")
    @Expose
    private String catId;
    @SerializedName("category_title")
    @Expose
    private String categoryTitle;
    /**
     * Uses the same JSON key as the id in UtilityData and UtilityDatum, so the values can be
     * compared as strings.
     */
    @SerializedName("utility_id")
    @Expose
    private String utilityId;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getUtilityId() {
        return utilityId;
    }

    public void setUtilityId(String utilityId) {
        this.utilityId = utilityId;
    }

}
