/*
 * Reports and clears the app's cache by walking the internal and external cache directories
 * recursively. getCacheSize sums the lengths of all files under both directories and turns the
 * byte count into a KB, MB or GB label. clearAllCache deletes everything inside both directories
 * but keeps the directories themselves. A null external cache directory counts as zero bytes and
 * is skipped when clearing.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache directories (internal and external).
 */
public class CacheUtils {

    /** e.g. "0.0KB", "12.5MB". */
    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    public static String formatSize(long size) {
        double kb = size / 1024.0;
        // Below 1024 KB the value stays in KB, so 1536 bytes gives "1.5KB" and 0 bytes gives
        // "0.0KB"; Locale.US keeps the decimal point a dot.
        if (kb < 1024) return String.format(Locale.US, "%.1fKB", kb);
        double mb = kb / 1024;
        if (mb < 1024) return String.format(Locale.US, "%.1fMB", mb);
        return String.format(Locale.US, "%.1fGB", mb / 1024);
    }

    private static long sizeOf(File f) {
        if (f == null || !f.exists()) return 0;
        if (f.isFile()) return f.length();
        long size = 0;
        // listFiles returns null for an unreadable directory, so such a subtree adds nothing to
        // the total.
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) size += sizeOf(c);
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File c : children) {
            // A directory's contents go first because File.delete fails on a non-empty directory.
            if (c.isDirectory()) deleteChildren(c);
            if (!c.delete()) Logger.warn("cache file not deleted: " + c);
        }
    }
}
