/*
 * Binds TestVodFragment's videoListLayout field to the view with id video_list_layout under the
 * given root view, and unbind sets it back to null.
 */
package com.lornevik.vod.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.vod.R;
import com.lornevik.vod.ui.widget.VideoListLayout;

public class TestVodFragment_ViewBinding implements Unbinder {
  public TestVodFragment target;

  @UiThread
  public TestVodFragment_ViewBinding(TestVodFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a VideoListLayout, and
    // names the field in the message.
    target.videoListLayout = Utils.findRequiredViewAsType(source, R.id.video_list_layout, "field 'videoListLayout'", VideoListLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestVodFragment target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoListLayout = null;
  }
}
