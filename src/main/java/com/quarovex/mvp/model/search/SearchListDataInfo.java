/*
 * Search result holder that Gson fills from JSON and that can travel through an Android Parcel.
 * writeToParcel writes the list and then the page count, and the protected Parcel constructor
 * reads them back in that order, so the two must change together.
 */
package com.quarovex.mvp.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchListDataInfo implements Parcelable {

    @SerializedName("hospital_data")
    @Expose
    private List<SearchListData> searchListData = null;
    @SerializedName("total_page")
    @Expose
    private Integer totalPage;

    public SearchListDataInfo() {

    }

    public List<SearchListData> getSearchListData() {
        return searchListData;
    }

    public void setSearchListData(List<SearchListData> searchListData) {
        this.searchListData = searchListData;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel writes each element generically, so every SearchListData must be a type Parcel
        // can write, such as a Parcelable.
        dest.writeList(this.searchListData);
        // writeValue is used instead of writeInt so that a null totalPage survives the round trip.
        dest.writeValue(this.totalPage);
    }

    protected SearchListDataInfo(Parcel in) {
        // readList appends into an existing list, so one is created first; a list that was null
        // when written comes back empty, not null.
        this.searchListData = new ArrayList<>();
        in.readList(this.searchListData, SearchListData.class.getClassLoader());
        this.totalPage = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<SearchListDataInfo> CREATOR = new Parcelable.Creator<SearchListDataInfo>() {
        @Override
        public SearchListDataInfo createFromParcel(Parcel source) {
            return new SearchListDataInfo(source);
        }

        @Override
        public SearchListDataInfo[] newArray(int size) {
            return new SearchListDataInfo[size];
        }
    };
}
