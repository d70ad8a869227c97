/*
 * Shows the category tabs of the video library, each page a ClassifyChildFragment in a ViewPager
 * driven by a tab strip. When the activity is created, it shows a loading view and asks
 * ClassifyPresenter to load categories. The presenter answers through ClassifyContract.View2 with
 * showClassifyList or showError, and both hide the loading view. Between onCreate and onDestroy
 * the fragment is registered on the default EventBus, and a ListModel event makes it drop the
 * presenter's pending work and load again.
 */
package com.lornevik.vod.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornevik.bll.ui.widget.PagerSlidingTabStrip;
import com.lornevik.vod.R;
import com.lornevik.vod.net.response.info.ClassifyInfo;
import com.lornevik.vod.net.response.info.FilterInfo;

import app.event.ListModel;
import app.ui.adapter.TabPagerAdapter;
import app.ui.base.MvpFragment;
import app.vod.classify.ClassifyContract;
import app.vod.classify.ClassifyPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/movie/classify")
public class VodClassifyFragment extends MvpFragment<ClassifyPresenter, ClassifyContract.View2> implements ClassifyContract.View2 {
    /**
     * Assigned by VodClassifyFragment_ViewBinding, as are the other two view fields.
     */
    @BindView(R.id.tab_classify_indicator)
    public PagerSlidingTabStrip pagerSlidingTabStrip;
    @BindView(R.id.classify_view_pager)
    public ViewPager classifyViewPager;
    @BindView(R.id.classify_loading_view)
    public LinearLayout classifyLoadingView;
    /**
     * Replaced by a new instance on every showClassifyList call.
     */
    public TabPagerAdapter pagerAdapter;
    /**
     * Index i of fragments and of titles always describes the same category, because both lists
     * are filled in the same loop.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    @Override
    public ClassifyPresenter createPresenter() {
        return new ClassifyPresenter();
    }

    /**
     * The loading view stays visible until showClassifyList or showError hides it.
     */
    private void loadClassify() {
        classifyLoadingView.setVisibility(View.VISIBLE);
        presenter.loadClassify();
    }

    private void firstLoadClassify() {
        loadClassify();
    }

    @Override
    public int getLayoutId() {
        return R.layout.vod_fragment_classify;
    }

    @Override
    public void showClassifyList(List<ClassifyInfo> classifyInfos, List<List<FilterInfo>> filterInfoList) {
        // Clearing first keeps a reload from appending a second set of tabs after the old ones.
        fragments.clear();
        titles.clear();
        for (int i = 0; i < classifyInfos.size(); i++) {
            ClassifyInfo classifyInfo = classifyInfos.get(i);
            ClassifyChildFragment fragment = ClassifyChildFragment.newInstance(
                    classifyInfo.category_id,
                    classifyInfo.FilterByType,
                    classifyInfo.name,
                    classifyInfo.isFilterStatus,
                    (ArrayList<FilterInfo>) filterInfoList.get(i)
            );
            fragments.add(fragment);
            titles.add(classifyInfo.name);
        }
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        classifyViewPager.setAdapter(pagerAdapter);
        // Tab 0 is selected before the pager is attached to the strip.
        pagerSlidingTabStrip.setSelectedPosition(0);
        pagerSlidingTabStrip.setViewPager(classifyViewPager);
        classifyLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        classifyLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        firstLoadClassify();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister call in onDestroy, so the bus stops
        // delivering events to this fragment once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 复位响应事件接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ListModel event) {
        // Runs on the main thread because of ThreadMode.MAIN, which loadClassify needs since it
        // changes view visibility. The presenter's disposables are cleared before the fresh load
        // starts.
        presenter.clearDisposables();
        loadClassify();
    }
}
