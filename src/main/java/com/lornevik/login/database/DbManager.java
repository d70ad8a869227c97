/*
 * Single shared entry point that forwards IPTV entity reads, writes and deletes to the DAO of the
 * shared database, fetching the DAO again on every call. The instance is built when Holder is
 * first touched, which getInstance does. getCurrIPTV looks up the row whose iptv_id equals the
 * stored supplier id, and getNextSort derives the next sort value from the highest stored one.
 */
package com.lornevik.login.database;

import com.lornevik.login.database.database.AppDatabase;
import com.lornevik.login.database.entity.IPTVEntity;

import app.account.DataStore;

import java.util.List;

public class DbManager {

    public static class Holder {
        public static final DbManager instance = new DbManager();
    }

    public static DbManager getInstance() {
        return Holder.instance;
    }


    public long insertIPTV(IPTVEntity iptv){
        return AppDatabase.getDatabase().getIPTVDao().insert(iptv);
    }

    public List<IPTVEntity> getAllIPTV(){
        return AppDatabase.getDatabase().getIPTVDao().getIPTVEntityAll();
    }
    public IPTVEntity getIPTV(String id){
        return AppDatabase.getDatabase().getIPTVDao().getIPTVEntity(id);
    }

    public IPTVEntity getCurrIPTV(){
        String supplierId = DataStore.getInstance().getSupplierId();
        return getInstance().getIPTV(supplierId);
    }
    private IPTVEntity getLastIPTVBySort(){
        return AppDatabase.getDatabase().getIPTVDao().getLastEntity();
    }

    public  int getNextSort(){
        IPTVEntity entity = getLastIPTVBySort();
        // An empty table gives 0 and so a next sort of 1; a highest stored sort of 5 gives 6.
        int sort = entity == null?0:entity.getSort();
        return sort+1;
    }

    public void deleteIPTV(String id){
        AppDatabase.getDatabase().getIPTVDao().deleteIPTVEntity(id);
    }

    private DbManager() {
    }
}
