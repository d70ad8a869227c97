/*
 * Room data-access contract for the iptv_entity table: insert with replace on conflict, lookup and
 * delete by iptv_id, a row count, and reads ordered by sort descending, so both the full list and
 * the single top row put the highest sort first.
 */
package com.lornevik.login.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lornevik.login.database.entity.IPTVEntity;

import java.util.List;

@Dao
public interface IPTVDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(IPTVEntity iptvEntity);

    @Query("SELECT * FROM iptv_entity where iptv_id = :iptvId")
    IPTVEntity getIPTVEntity(String iptvId);

    @Query("SELECT * FROM iptv_entity order by sort DESC")
    List<IPTVEntity> getIPTVEntityAll();

    @Query("Delete From iptv_entity where iptv_id = :iptvId")
    void deleteIPTVEntity(String iptvId);

    @Query("SELECT count(*) FROM iptv_entity")
    long getCount();

    @Query("SELECT * FROM iptv_entity ORDER BY sort DESC LIMIT 1; ")
    IPTVEntity getLastEntity();

}
