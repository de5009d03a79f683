package com.quarovex.mvp.model.service_provider_signup.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one category that can also be passed in a Parcel. quantity and isSelected are
 * not part of the JSON mapping but are parcelled with the other fields.
 */
public class CategoryDatum implements Parcelable {

    @SerializedName("cat_id")
    @Expose
    private String catId;
    @SerializedName("category_title")
    @Expose
    private String categoryTitle;
    @SerializedName("utility_id")
    @Expose
    private String utilityId;
    private String quantity;
    private boolean isSelected = false;

    public CategoryDatum() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected CategoryDatum(Parcel in) {
        catId = in.readString();
        categoryTitle = in.readString();
        utilityId = in.readString();
        quantity = in.readString();
        isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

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

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public static final Parcelable.Creator<CategoryDatum> CREATOR = new Parcelable.Creator<CategoryDatum>() {
        @Override
        public CategoryDatum createFromParcel(Parcel source) {
            return new CategoryDatum(source);
        }

        @Override
        public CategoryDatum[] newArray(int size) {
            return new CategoryDatum[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(catId);
        dest.writeString(categoryTitle);
        dest.writeString(utilityId);
        dest.writeString(quantity);
        dest.writeValue(isSelected);
    }
}
