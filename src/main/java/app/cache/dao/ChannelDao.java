/*
 * Room DAO for live_channel_list: insert overwrites rows sharing a req_key and returns the row id,
 * and lookup fetches by req_key.
 */
package app.cache.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import app.cache.entity.ChannelEntity;

@Dao
public interface ChannelDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ChannelEntity channelEntity);

    @Query("SELECT * FROM live_channel_list where req_key = :reqKey")
    ChannelEntity findByReqKey(String reqKey);

}
