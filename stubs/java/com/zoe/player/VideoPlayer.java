// Stand-in for the video player engine (com.zoe.player, the maker's library, not served):
// the members this app calls.
package com.zoe.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A player handing on to the host's android.media.MediaPlayer, rendering into the options'
 * SurfaceView. Callbacks reach the listener on the main thread; positions are in ms.
 */
public class VideoPlayer implements SurfaceHolder.Callback {
    private static final long TICK_MS = 200;
    private static final Pattern SRT_TIME = Pattern.compile(
            "(\\d+):(\\d\\d):(\\d\\d)[,.](\\d{3})\\s*-->\\s*(\\d+):(\\d\\d):(\\d\\d)[,.](\\d{3})");

    /** How the picture is scaled: MediaPlayer reports square pixels. */
    public static class ScaleInfo {
        /** The pixel width/height ratio. */
        public final float ratio;

        ScaleInfo(float ratio) {
            this.ratio = ratio;
        }
    }

    private static class Cue {
        final long start, end;
        final StringBuilder text = new StringBuilder();

        Cue(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }

    private final Context context;
    private final PlayerListener listener;
    private final PlayerOptions options;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SurfaceHolder holder;
    private MediaPlayer mp;
    private PlayUrl playUrl;
    private int urlIndex, bufferPercent, ticks, subtitleRequest;
    private boolean prepared, playWhenReady;
    private float speed = 1f;
    private List<Cue> cues = Collections.emptyList();
    private String shownCue;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!isPlaying()) return;
            showCue(getCurrentPosition());
            if (++ticks % 5 == 0) listener.onProgressUpdate();
            handler.postDelayed(this, TICK_MS);
        }
    };

    VideoPlayer(Context context, PlayerListener listener, PlayerOptions options) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.options = options;
        if (options.surfaceView != null) {
            SurfaceHolder h = options.surfaceView.getHolder();
            h.addCallback(this);
            if (h.getSurface() != null && h.getSurface().isValid()) holder = h;
        }
    }

    /** Opens the source and starts it once prepared, from its start position. */
    public void play(PlayUrl playUrl) {
        this.playUrl = playUrl;
        urlIndex = 0;
        playWhenReady = true;
        clearSubtitle();
        open(playUrl.startPosition);
    }

    private void open(final int startPosition) {
        closePlayer();
        listener.onPreparing();
        listener.onBufferingStart();
        final MediaPlayer p = new MediaPlayer();
        mp = p;
        p.setOnPreparedListener(m -> {
            if (m != mp) return;
            prepared = true;
            listener.onPrepared();
            if (startPosition > 0) m.seekTo(startPosition);
            listener.onBufferingEnd();
            if (playWhenReady) start();
        });
        p.setOnVideoSizeChangedListener((m, w, h) -> {
            if (m == mp) listener.onVideoSizeChanged(w, h);
        });
        p.setOnBufferingUpdateListener((m, percent) -> bufferPercent = percent);
        p.setOnInfoListener((m, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) listener.onBufferingStart();
            else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) listener.onBufferingEnd();
            return false;
        });
        p.setOnErrorListener((m, what, extra) -> {
            if (m == mp) fail(new IOException("MediaPlayer error " + what + ", " + extra), what);
            return true;
        });
        p.setOnCompletionListener(m -> {
            if (m != mp) return;
            if (urlIndex + 1 < playUrl.urls.size()) {
                urlIndex++;
                open(0);
            } else {
                handler.removeCallbacks(tick);
                listener.onCompletion();
            }
        });
        try {
            if (holder != null) p.setDisplay(holder);
            p.setDataSource(context, Uri.parse(playUrl.urls.get(urlIndex)));
            p.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // Reported after play() returns, as a failure while preparing would be.
            handler.post(() -> {
                if (mp == p) fail(e, MediaPlayer.MEDIA_ERROR_IO);
            });
        }
    }

    private void fail(Exception e, int code) {
        closePlayer();
        listener.onError(e, code);
    }

    private void closePlayer() {
        handler.removeCallbacks(tick);
        prepared = false;
        bufferPercent = 0;
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    public void start() {
        playWhenReady = true;
        if (!prepared || mp.isPlaying()) return;
        mp.start();
        if (Build.VERSION.SDK_INT >= 23) mp.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        listener.onPlayStart();
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void pause() {
        playWhenReady = false;
        handler.removeCallbacks(tick);
        if (prepared && mp.isPlaying()) mp.pause();
    }

    /** Stops and frees the source; play() opens it again. */
    public void stop() {
        playWhenReady = false;
        boolean wasOpen = mp != null;
        closePlayer();
        clearSubtitle();
        if (wasOpen) listener.onPlayStop();
    }

    public void release() {
        stop();
        if (options.surfaceView != null) options.surfaceView.getHolder().removeCallback(this);
        holder = null;
    }

    public boolean isPlaying() {
        return prepared && mp.isPlaying();
    }

    public long getCurrentPosition() {
        return prepared ? mp.getCurrentPosition() : 0;
    }

    /** 0 until prepared, and for live streams. */
    public long getDuration() {
        return prepared ? Math.max(mp.getDuration(), 0) : 0;
    }

    public long getBufferedPosition() {
        return getDuration() * bufferPercent / 100;
    }

    public void seekTo(long positionMs) {
        if (prepared) mp.seekTo((int) positionMs);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (isPlaying() && Build.VERSION.SDK_INT >= 23) mp.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    public int getVideoWidth() {
        return prepared ? mp.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return prepared ? mp.getVideoHeight() : 0;
    }

    public ScaleInfo getScaleInfo() {
        return new ScaleInfo(1f);
    }

    /**
     * Shows the cues of the current source's subtitle file at index (loaded in the background);
     * an index out of range, or options without subtitles, shows none.
     */
    public void selectSubtitle(int index) {
        clearSubtitle();
        final int request = subtitleRequest;
        if (!options.subtitleEnabled || playUrl == null || index < 0 || index >= playUrl.subtitleSources.size()) {
            return;
        }
        final String source = playUrl.subtitleSources.get(index);
        new Thread(() -> {
            try {
                List<Cue> parsed = parseSrt(source);
                handler.post(() -> {
                    if (request == subtitleRequest) cues = parsed;
                });
            } catch (IOException e) {
                android.util.Log.w("VideoPlayer", "subtitle not loaded: " + source, e);
            }
        }).start();
    }

    private static List<Cue> parseSrt(String source) throws IOException {
        List<Cue> result = new ArrayList<>();
        try (InputStream in = source.contains("://") ? new URL(source).openStream() : new FileInputStream(source);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            Cue cue = null;
            for (String line; (line = reader.readLine()) != null; ) {
                Matcher m = SRT_TIME.matcher(line);
                if (m.find()) {
                    cue = new Cue(ms(m, 1), ms(m, 5));
                    result.add(cue);
                } else if (line.trim().isEmpty()) {
                    cue = null;
                } else if (cue != null) {
                    if (cue.text.length() > 0) cue.text.append('\n');
                    cue.text.append(line.replaceAll("<[^>]*>|\\{[^}]*\\}", ""));
                }
            }
        }
        return result;
    }

    private static long ms(Matcher m, int group) {
        return ((Long.parseLong(m.group(group)) * 60 + Long.parseLong(m.group(group + 1))) * 60
                + Long.parseLong(m.group(group + 2))) * 1000 + Long.parseLong(m.group(group + 3));
    }

    private void showCue(long position) {
        String text = null;
        for (Cue cue : cues) {
            if (position >= cue.start && position < cue.end) {
                text = cue.text.toString();
                break;
            }
        }
        if (text == null ? shownCue != null : !text.equals(shownCue)) {
            shownCue = text;
            listener.onPlayStateChanged(text == null ? null : new PlayerEvent(text, 2));
        }
    }

    private void clearSubtitle() {
        subtitleRequest++;
        cues = Collections.emptyList();
        if (shownCue != null) {
            shownCue = null;
            listener.onPlayStateChanged(null);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder h) {
        holder = h;
        if (mp != null) mp.setDisplay(h);
    }

    @Override
    public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder h) {
        holder = null;
        if (mp != null) mp.setDisplay(null);
    }
}
