package com.quarovex.mvp.model.service_provider_signup.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarovex.mvp.model.utilitycategorylist.UtilityCategoryData;

/**
 * One category, with the JSON fields of UtilityCategoryData, that can also be passed in a Parcel.
 * quantity and isSelected are not part of the JSON mapping but are parcelled with the other fields.
 */
public class CategoryDatum extends UtilityCategoryData implements Parcelable {

    private String quantity;
    private boolean isSelected = false;

    public CategoryDatum() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected CategoryDatum(Parcel in) {
        setCatId(in.readString());
        setCategoryTitle(in.readString());
        setUtilityId(in.readString());
        quantity = in.readString();
        isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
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
        dest.writeString(getCatId());
        dest.writeString(getCategoryTitle());
        dest.writeString(getUtilityId());
        dest.writeString(quantity);
        dest.writeValue(isSelected);
    }
}
