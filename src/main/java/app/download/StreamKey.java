/*
 * Identifies one stream of a media by period, group and track index, with value equality, a
 * matching hash and an order by period, then group, then track. SegmentDownloader copies a list of
 * these keys and, when the list is not empty, passes it to the manifest's copy to narrow which
 * streams are downloaded.
 */
package app.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class StreamKey implements Comparable<StreamKey> {

    /**
     * The period index.
     */
    public final int periodIndex;

    /**
     * The group index.
     */
    public final int groupIndex;

    /**
     * The stream index.
     */
    public final int trackIndex;

    /**
     * Sets the period index to 0.
     */
    public StreamKey(int groupIndex, int trackIndex) {
        this(0, groupIndex, trackIndex);
    }

    public StreamKey(int periodIndex, int groupIndex, int trackIndex) {
        this.periodIndex = periodIndex;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }

    @Override
    public int compareTo(@NonNull StreamKey o) {
        // Orders by subtraction, so only the sign matters; for example 1.2.3 against 1.4.0 gives 0
        // for the periods, then 2 - 4 = -2, so the first key sorts earlier.
        int result = periodIndex - o.periodIndex;
        if (result == 0) {
            result = groupIndex - o.groupIndex;
            if (result == 0) {
                result = trackIndex - o.trackIndex;
            }
        }
        return result;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || StreamKey.class != o.getClass()) {
            return false;
        }
        StreamKey that = (StreamKey) o;
        return periodIndex == that.periodIndex
                && groupIndex == that.groupIndex
                && trackIndex == that.trackIndex;
    }

    @Override
    public int hashCode() {
        int result = periodIndex;
        result = 31 * result + groupIndex;
        result = 31 * result + trackIndex;
        return result;
    }

    @Override
    public String toString() {
        return periodIndex + "." + groupIndex + "." + trackIndex;
    }

}
