/*
 * One name and value option inside a FilterInfo. It is Parcelable so that the enclosing list can
 * be written to a Parcel and read back.
 */
package com.lornevik.vod.net.response.info;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterInner implements Parcelable {
    public String name;
    public String value;

    public FilterInner() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
    }

    /**
     * Reads name and then value, the same order writeToParcel writes them. Swapping the order on
     * only one side would exchange the two strings.
     */
    public FilterInner(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
    }

    /**
     * Creator that Android uses to rebuild FilterInner instances, including the ones read by
     * FilterInfo's readList.
     */
    public static final Creator<FilterInner> CREATOR = new Creator<FilterInner>() {
        @Override
        public FilterInner createFromParcel(Parcel source) {
            return new FilterInner(source);
        }

        @Override
        public FilterInner[] newArray(int size) {
            return new FilterInner[size];
        }
    };
}
