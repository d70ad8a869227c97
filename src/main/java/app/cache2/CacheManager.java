/*
 * Sets up a SimpleCache for media in an "exo" folder, with least-recently-used eviction at
 * MAX_CACHE_SIZE bytes, and lets callers fetch it or delete cached entries. getInstance keeps one
 * shared manager in a static field. The constructor runs initCache at once, so the cache exists
 * before getCache is called unless its folder was already locked.
 */
package app.cache2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.zoe.android.exoplayer2.upstream.cache.Cache;
import com.zoe.android.exoplayer2.upstream.cache.CacheUtil;
import com.zoe.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.zoe.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

public class CacheManager {
    @SuppressLint("StaticFieldLeak")
    public static CacheManager instance;
    public Context context;
    public String cacheName;
    public File cacheDir;
    public SimpleCache cache;

    // 最大缓存容量 500M
    public static final int MAX_CACHE_SIZE = 500 * 1024 * 1024;

    public CacheManager(Context context, String cacheName, File cacheDir) {
        this.context = context;
        this.cacheName = cacheName;
        this.cacheDir = cacheDir;
        initCache();
    }

    /**
     * Only the first call's context, name and directory are used; later calls return that same
     * instance whatever they pass.
     */
    public static CacheManager getInstance(Context context, String cacheName, File cacheDir) {
        if (instance == null) {
            instance = new CacheManager(context, cacheName, cacheDir);
        }
        return instance;
    }

    private void initCache() {
        String cacheRootPath = context.getCacheDir().getAbsolutePath();
        if(cacheDir != null){
            cacheRootPath = cacheDir.getAbsolutePath();
        }
        if (cache == null) {
            String cacheDir = cacheRootPath + File.separator + "exo";
            File file = new File(cacheDir);
            // If another SimpleCache already holds this folder, no cache is made and cache stays
            // null, so getCache then returns null and clearCache does nothing.
            boolean folderLocked = SimpleCache.isCacheFolderLocked(file);
            if(!folderLocked){
                // 为缓存目录创建cache实例，并指定最大缓存容量
                cache = new SimpleCache(new File(cacheDir),
                        new LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE));
            }

        }
    }

    /**
     * 获取cache
     */
    public Cache getCache() {
        return cache;
    }

    /**
     * 清除缓存
     */
    public void clearCache(String url) {
        try {
            Cache cacheP = cache;
            // An empty or null URL removes every key; otherwise only the key generated from the
            // parsed URL is removed, and any exception is printed instead of thrown.
            if(TextUtils.isEmpty(url)){
                if (cacheP != null) {
                    for (String key:cacheP.getKeys()) {
                        CacheUtil.remove(cacheP, key);
                    }
                }
            }else {
                if (cacheP != null) {
                    CacheUtil.remove(cacheP, CacheUtil.generateKey(Uri.parse(url)));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
