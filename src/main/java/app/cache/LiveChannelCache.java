/*
 * Singleton that saves and loads cached channel entities through the channel DAO from
 * AppDatabase.getDatabase(), one synchronous call per operation.
 */
package app.cache;

import app.cache.entity.ChannelEntity;
import com.lornevik.live.database.database.AppDatabase;

public class LiveChannelCache {
    private LiveChannelCache() {
    }
    /**
     * INSTANCE is built when this holder class is first loaded, so creation waits until
     * getInstance() is first called.
     */
    public static class InstanceHolder {
        public final static LiveChannelCache INSTANCE = new LiveChannelCache();

        public static LiveChannelCache getInstance() {
            return INSTANCE;
        }
    }


    public static LiveChannelCache getInstance() {
        return InstanceHolder.getInstance();
    }


    /**
     * A row with the same reqKey is replaced.
     */
    public void saveChannel(ChannelEntity entity) {
        AppDatabase.getDatabase().channelDao().insert(entity);
    }

    public ChannelEntity loadChannel(String key) {
        return AppDatabase.getDatabase().channelDao().findByReqKey(key);
    }
}
