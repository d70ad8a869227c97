/*
 * One titled playback URL for a channel, printable through toString and passable in a Parcel
 * through writeToParcel, the Parcel constructor and CREATOR.
 */
package com.lornevik.live.net.response.info;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveUrls implements Parcelable {
    public int category_id;
    public String url;
    public String title;

    @Override
    public String toString() {
        return "LiveUrls{" +
                "category_id=" + category_id +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    public LiveUrls() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes category_id, url and title in that order, and the Parcel constructor reads them back
     * in the same order, so a new field must go into both at the same position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(category_id);
        parcel.writeString(url);
        parcel.writeString(title);
    }

    public LiveUrls(Parcel in) {
        this.category_id = in.readInt();
        this.url = in.readString();
        this.title = in.readString();
    }

    public static final Creator<LiveUrls> CREATOR = new Creator<LiveUrls>() {
        @Override
        public LiveUrls createFromParcel(Parcel source) {return new LiveUrls(source);}

        @Override
        public LiveUrls[] newArray(int size) {return new LiveUrls[size];}
    };
}
