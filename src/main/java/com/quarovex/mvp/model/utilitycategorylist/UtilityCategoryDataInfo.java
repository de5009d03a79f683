/*
 * Top-level payload of a category list response: a page count, the category entries, one utility
 * record and settings data, each bound by Gson to its JSON key. Every field stays null when its
 * key is absent.
 */
package com.quarovex.mvp.model.utilitycategorylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovex.mvp.model.SettingsData;
import com.quarovex.mvp.model.utilitylist.UtilityData;

import java.util.List;

public class UtilityCategoryDataInfo {

    /**
     * An Integer rather than an int, so a missing "total_page" reads as null and unboxing it would
     * throw.
     */
    @SerializedName("total_page")
    @Expose
    private Integer totalPage;
    @SerializedName("category_data")
    @Expose
    private List<UtilityCategoryData> categoryData = null;

    public List<UtilityCategoryData> getCategoryData() {
        return categoryData;
    }

    public void setCategoryData(List<UtilityCategoryData> categoryData) {
        this.categoryData = categoryData;
    }

    /**
     * A single object here, unlike the list under the same "utility_data" key in UtilityDataInfo.
     */
    @SerializedName("utility_data")
    @Expose
    private UtilityData utilityData;

    public UtilityData getUtilityData() {
        return utilityData;
    }

    public void setUtilityData(UtilityData utilityData) {
        this.utilityData = utilityData;
    }

    @SerializedName("settings_data")
    @Expose
    private SettingsData settingsData;

    public SettingsData getSettingsData() {
        return settingsData;
    }

    public void setSettingsData(SettingsData settingsData) {
        this.settingsData = settingsData;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }
}
