/*
 * A filter group made of a type string and its FilterInner options. It is Parcelable so it can
 * travel inside a Parcel. writeToParcel and the Parcel constructor must handle the fields in the
 * same order, type first and then the list.
 */
package com.lornevik.vod.net.response.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FilterInfo implements Parcelable {
    public String type;
    public List<FilterInner> list;

    public FilterInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        // writeList writes each FilterInner element through that class's own Parcelable code.
        dest.writeList(this.list);
    }

    public FilterInfo(Parcel in) {
        this.type = in.readString();
        // The list is created first because readList appends into an existing list. The
        // FilterInner class loader lets readList rebuild those elements.
        this.list = new ArrayList<>();
        in.readList(this.list, FilterInner.class.getClassLoader());
    }

    /**
     * Android calls this to rebuild FilterInfo objects and arrays from a Parcel.
     */
    public static final Creator<FilterInfo> CREATOR = new Creator<FilterInfo>() {
        @Override
        public FilterInfo createFromParcel(Parcel source) {
            return new FilterInfo(source);
        }

        @Override
        public FilterInfo[] newArray(int size) {
            return new FilterInfo[size];
        }
    };
}
