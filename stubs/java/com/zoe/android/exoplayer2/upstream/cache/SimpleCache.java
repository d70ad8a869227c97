// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2.upstream.cache;

import com.zoe.android.exoplayer2.C;
import com.zoe.android.exoplayer2.util.Assertions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * A cache in a folder: one subfolder per key holding the key ("key"), the content length
 * ("length") and one "position.exo" file per cached span. A folder is used by one instance at a
 * time.
 */
public final class SimpleCache implements Cache {
    private static final HashSet<File> lockedCacheDirs = new HashSet<>();

    private static final class Entry {
        final File dir;
        final TreeSet<CacheSpan> spans = new TreeSet<>();
        long contentLength = C.LENGTH_UNSET;
        boolean locked;

        Entry(File dir) {
            this.dir = dir;
        }
    }

    private final File cacheDir;
    private final CacheEvictor evictor;
    private final HashMap<String, Entry> entries = new HashMap<>();
    private int nextId;
    private long totalSpace;
    private boolean released;

    public static synchronized boolean isCacheFolderLocked(File cacheFolder) {
        return lockedCacheDirs.contains(cacheFolder.getAbsoluteFile());
    }

    private static synchronized boolean lockFolder(File cacheFolder) {
        return lockedCacheDirs.add(cacheFolder.getAbsoluteFile());
    }

    private static synchronized void unlockFolder(File cacheFolder) {
        lockedCacheDirs.remove(cacheFolder.getAbsoluteFile());
    }

    /** @throws IllegalStateException if another instance uses the folder */
    public SimpleCache(File cacheDir, CacheEvictor evictor) {
        if (!lockFolder(cacheDir)) {
            throw new IllegalStateException("Another SimpleCache instance uses the folder: " + cacheDir);
        }
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        synchronized (this) {
            initialize();
        }
    }

    private void initialize() {
        cacheDir.mkdirs();
        // Numbered subfolders holding "key" and "length" files are this stub's own layout. The
        // library's SimpleCache keeps keys and content lengths in an index file in the cache
        // folder, so a folder written by one is not read back by the other.
        File[] dirs = cacheDir.listFiles();
        if (dirs == null) return;
        for (File dir : dirs) {
            try {
                nextId = Math.max(nextId, Integer.parseInt(dir.getName()) + 1);
                String key = readText(new File(dir, "key"));
                Entry entry = new Entry(dir);
                entries.put(key, entry);
                File lengthFile = new File(dir, "length");
                if (lengthFile.exists()) entry.contentLength = Long.parseLong(readText(lengthFile));
                for (File f : dir.listFiles()) {
                    String name = f.getName();
                    if (name.endsWith(".tmp")) {
                        f.delete();
                    } else if (name.endsWith(".exo")) {
                        long position = Long.parseLong(name.substring(0, name.length() - 4));
                        addSpan(entry, new CacheSpan(key, position, f.length(), f.lastModified(), f));
                    }
                }
            } catch (IOException | NumberFormatException e) {
                // Not a folder of this cache, or a damaged one: left alone.
            }
        }
    }

    private static String readText(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }

    private static void writeText(File file, String text) throws CacheException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            throw new CacheException(e);
        }
    }

    private void addSpan(Entry entry, CacheSpan span) {
        entry.spans.add(span);
        totalSpace += span.length;
        evictor.onSpanAdded(this, span);
    }

    private Entry addEntry(String key) throws CacheException {
        Entry entry = new Entry(new File(cacheDir, String.valueOf(nextId++)));
        entry.dir.mkdirs();
        writeText(new File(entry.dir, "key"), key);
        entries.put(key, entry);
        return entry;
    }

    private void removeIfEmpty(String key, Entry entry) {
        if (entry.spans.isEmpty() && !entry.locked) {
            entries.remove(key);
            File[] files = entry.dir.listFiles();
            if (files != null) for (File f : files) f.delete();
            entry.dir.delete();
        }
    }

    /** The cached span holding position, or null. */
    private CacheSpan findCached(Entry entry, String key, long position) {
        CacheSpan span = entry.spans.floor(new CacheSpan(key, position, C.LENGTH_UNSET, 0, null));
        if (span == null || span.position + span.length <= position) return null;
        if (!span.file.exists()) {
            // Deleted behind the cache's back: the region is a hole again.
            entry.spans.remove(span);
            totalSpace -= span.length;
            evictor.onSpanRemoved(this, span);
            return null;
        }
        return span;
    }

    @Override
    public synchronized void release() {
        if (!released) {
            released = true;
            unlockFolder(cacheDir);
        }
    }

    @Override
    public synchronized Set<String> getKeys() {
        return new HashSet<>(entries.keySet());
    }

    @Override
    public synchronized NavigableSet<CacheSpan> getCachedSpans(String key) {
        Entry entry = entries.get(key);
        return entry == null ? new TreeSet<CacheSpan>() : new TreeSet<>(entry.spans);
    }

    @Override
    public synchronized long getCacheSpace() {
        return totalSpace;
    }

    @Override
    public synchronized CacheSpan startReadWrite(String key, long position) throws InterruptedException, CacheException {
        while (true) {
            CacheSpan span = startReadWriteNonBlocking(key, position);
            if (span != null) return span;
            wait();
        }
    }

    @Override
    public synchronized CacheSpan startReadWriteNonBlocking(String key, long position) throws CacheException {
        Entry entry = entries.get(key);
        CacheSpan cached = entry == null ? null : findCached(entry, key, position);
        if (cached != null) {
            long now = System.currentTimeMillis();
            cached.file.setLastModified(now);
            CacheSpan touched = new CacheSpan(key, cached.position, cached.length, now, cached.file);
            entry.spans.remove(cached);
            entry.spans.add(touched);
            evictor.onSpanTouched(this, cached, touched);
            return touched;
        }
        if (entry == null) entry = addEntry(key);
        if (entry.locked) return null;
        entry.locked = true;
        // The hole runs up to the next cached span, or is open-ended.
        CacheSpan next = entry.spans.ceiling(new CacheSpan(key, position, C.LENGTH_UNSET, 0, null));
        return new CacheSpan(key, position, next == null ? C.LENGTH_UNSET : next.position - position, 0, null);
    }

    @Override
    public synchronized File startFile(String key, long position, long maxLength) throws CacheException {
        Entry entry = entries.get(key);
        Assertions.checkState(entry != null && entry.locked);
        evictor.onStartFile(this, key, position, maxLength);
        entry.dir.mkdirs();
        return new File(entry.dir, position + "." + System.nanoTime() + ".tmp");
    }

    @Override
    public synchronized void commitFile(File file) throws CacheException {
        // A file outside every entry folder is deleted here without error, and neither the entry's
        // lock nor the content length is checked. The library's commitFile fails a state check in
        // those cases. It also wakes threads blocked in startReadWrite, which this stub does only
        // in releaseHoleSpan.
        for (Map.Entry<String, Entry> e : entries.entrySet()) {
            Entry entry = e.getValue();
            if (!entry.dir.equals(file.getParentFile())) continue;
            if (file.length() == 0) {
                file.delete();
                return;
            }
            String name = file.getName();
            long position = Long.parseLong(name.substring(0, name.indexOf('.')));
            File target = new File(entry.dir, position + ".exo");
            if (!file.renameTo(target)) throw new CacheException("Failed to commit " + file);
            addSpan(entry, new CacheSpan(e.getKey(), position, target.length(), System.currentTimeMillis(), target));
            return;
        }
        file.delete();
    }

    @Override
    public synchronized void releaseHoleSpan(CacheSpan holeSpan) {
        Entry entry = entries.get(holeSpan.key);
        if (entry != null) {
            entry.locked = false;
            removeIfEmpty(holeSpan.key, entry);
        }
        notifyAll();
    }

    @Override
    public synchronized void removeSpan(CacheSpan span) {
        Entry entry = entries.get(span.key);
        if (entry == null || !entry.spans.remove(span)) return;
        totalSpace -= span.length;
        span.file.delete();
        evictor.onSpanRemoved(this, span);
        removeIfEmpty(span.key, entry);
    }

    @Override
    public synchronized long getCachedLength(String key, long position, long length) {
        if (length == C.LENGTH_UNSET) length = Long.MAX_VALUE;
        Entry entry = entries.get(key);
        CacheSpan span = entry == null ? null : findCached(entry, key, position);
        if (span == null) {
            CacheSpan next = entry == null ? null : entry.spans.ceiling(new CacheSpan(key, position, C.LENGTH_UNSET, 0, null));
            return -(next == null ? length : Math.min(next.position - position, length));
        }
        long end = position;
        for (CacheSpan s : entry.spans.tailSet(span, true)) {
            if (s.position > end || end - position >= length) break;
            end = Math.max(end, s.position + s.length);
        }
        return Math.min(end - position, length);
    }

    @Override
    public synchronized void setContentLength(String key, long length) throws CacheException {
        Entry entry = entries.get(key);
        if (entry == null) entry = addEntry(key);
        entry.contentLength = length;
        writeText(new File(entry.dir, "length"), String.valueOf(length));
    }

    @Override
    public synchronized long getContentLength(String key) {
        Entry entry = entries.get(key);
        return entry == null ? C.LENGTH_UNSET : entry.contentLength;
    }
}
