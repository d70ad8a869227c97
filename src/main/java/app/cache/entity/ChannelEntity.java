/*
 * Room entity for live_channel_list, with one row per req_key holding a json string; the DAO
 * rebuilds rows through this constructor.
 */
package app.cache.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(
        tableName = "live_channel_list"
)
public class ChannelEntity {
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "req_key")
    public String reqKey;

    /**
     * Stored in column json and may be null.
     */
    public String json;

    public ChannelEntity(@NonNull String reqKey, String json) {
        this.reqKey = reqKey;
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    @NonNull
    public String getReqKey() {
        return reqKey;
    }

}
