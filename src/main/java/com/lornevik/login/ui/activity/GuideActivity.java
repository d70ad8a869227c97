/*
 * Shows four full-screen guide images in a ViewPager that the user swipes through. initGuidePages
 * builds the list of image resources and hands it to GuidePagerAdapter. The adapter creates a
 * fresh ImageView for each page it is asked for and removes it when the pager destroys that page.
 * The page object is the view itself.
 */
package com.lornevik.login.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lornevik.common.ui.base.BaseActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
  @BindView(R2.id.pager_guide)
  public ViewPager pagerGuide;

  @Override
  public int getLayoutId() {
    return R.layout.login_activity_guide;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initGuidePages();
  }

  private void initGuidePages() {
    // List order is page order: guide_1 is the first page and guide_4 the last.
    List<Integer> images = new ArrayList<>();
    images.add(R.mipmap.guide_1);
    images.add(R.mipmap.guide_2);
    images.add(R.mipmap.guide_3);
    images.add(R.mipmap.guide_4);
    pagerGuide.setAdapter(new GuidePagerAdapter(images, this));
  }

  /**
   * Builds a new ImageView per page rather than reusing one; the pager decides which pages exist
   * at a time.
   */
  public class GuidePagerAdapter extends PagerAdapter {
    public List<Integer> images;
    public Context context;

    public GuidePagerAdapter(List<Integer> images, Context context) {
      this.images = images;
      this.context = context;
    }

    @Override
    public int getCount() {
      // A null list yields zero pages instead of failing.
      return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
      // Works because instantiateItem returns the added view itself as the page key.
      return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      ImageView iv = new ImageView(context);
      // FIT_XY stretches each image to the page bounds without keeping its aspect ratio.
      iv.setScaleType(ImageView.ScaleType.FIT_XY);
      iv.setImageResource(images.get(position));
      container.addView(iv);
      return iv;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      // The cast holds because each page object is the ImageView returned by instantiateItem.
      container.removeView((View) object);
    }
  }
}
