/*
 * Shows a short-video list built from a JSON file bundled as a raw resource, and switches the
 * window to fullscreen in landscape. When the activity is created, setupVideoList reads the
 * resource into a string, parses it with Gson into a ShortVideoListResponse and gives its data
 * list to a ShortVideoListAdapter on the bound VideoListLayout. Each configuration change sets or
 * clears the window's fullscreen flag and calls the base class's enterFullScreen or
 * exitFullScreen. Through the observer update callback, it answers one message code by posting a
 * reply that carries a fixed local file path via EventManager.
 */
package com.lornevik.vod.ui.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.lornevik.vod.R;
import com.lornevik.vod.net.response.ShortVideoListResponse;
import com.lornevik.vod.net.response.info.ShortVideoItemInfo;
import com.lornevik.vod.ui.adapter.ShortVideoListAdapter;
import com.lornevik.vod.ui.widget.VideoListLayout;

import app.event2.EventManager;
import app.ui.base.BaseFragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

@Route(path = "/vod/test")
public class TestVodFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the tag string that setupVideoList reads back.
     */
    public static final String FRAGMENT_TAG_KEY = "FRAGMENT_TAG";
    /**
     * Assigned by TestVodFragment_ViewBinding from the view with id video_list_layout, so binding
     * must happen before setupVideoList uses it.
     */
    @BindView(R.id.video_list_layout)
    public VideoListLayout videoListLayout;

    /**
     * Returns an empty list when the fragment has no activity, because the resource read needs a
     * Context; otherwise it returns whatever the parsed response's data field holds.
     */
    private List<ShortVideoItemInfo> loadTestVideos() {
        if (getActivity() == null) return new ArrayList<>();

        String json = readRawResource(getActivity(), R.raw.short_video_test);
        Gson parser = new Gson();
        ShortVideoListResponse response = parser.fromJson(json, ShortVideoListResponse.class);
        return response.data;
    }

    private void setupVideoList() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String fragmentTag = arguments.getString(FRAGMENT_TAG_KEY);
        }

        // The JSON is read and parsed synchronously on the calling thread before the adapter is
        // built.
        ShortVideoListAdapter shortVideoAdapter = new ShortVideoListAdapter(loadTestVideos(), getActivity());
        videoListLayout.setAdapter(shortVideoAdapter);
    }

    /**
     * Appends "\n" after every line, so lines "a" and "b" become "a\nb\n". Any exception,
     * including one from opening a missing resource inside the try header, is rethrown wrapped in
     * a RuntimeException.
     */
    private String readRawResource(Context context, int res) {
        StringBuilder builder = new StringBuilder();
        String line;

        try (BufferedReader br = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(res)))) {
            while ((line = br.readLine()) != null) {
                builder.append(line).append("\n");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return builder.toString();
    }

    /**
     * 创建实例
     *
     * @return TestVodFragment实例
     */
    public static TestVodFragment newInstance(String fragmentTag) {
        // The tag goes into the arguments Bundle so it is still there when the framework recreates
        // the fragment.
        TestVodFragment videoListFragment = new TestVodFragment();
        Bundle args = new Bundle();
        args.putString(FRAGMENT_TAG_KEY, fragmentTag);
        videoListFragment.setArguments(args);
        return videoListFragment;
    }

    /**
     * 设置全屏
     */
    private void setFullScreen(boolean fullscreen) {
        //设置全屏模式
        if (getActivity() == null) return;
        // Passing FLAG_FULLSCREEN as both value and mask changes only that flag and leaves the
        // window's other flags alone.
        if (fullscreen) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.vod_fragment_test;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupVideoList();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including portrait or undefined, leaves
        // fullscreen.
        boolean isLandscape = getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;
        setFullScreen(isLandscape);
        if (isLandscape) {
            enterFullScreen();
        } else {
            exitFullScreen();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        if (arg instanceof Message) {
            Message message = (Message) arg;
            // Only this code gets a reply; other messages are ignored here. The incoming obj is
            // cast to String, so a non-String obj would throw ClassCastException.
            if (message.what == 0x50003) {
                String url = (String) message.obj;
                // Message.obtain takes a recycled Message from the platform pool rather than
                // allocating a new one.
                Message reply = Message.obtain();
                reply.what = 0x50004;
                reply.obj = "/sdcard/SomeoneGreat.mkv";
                EventManager.getInstance().post(reply);
            }

        }

    }
}
