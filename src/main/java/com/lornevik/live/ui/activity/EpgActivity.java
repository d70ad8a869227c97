/*
 * Shows a tabbed, per-day programme guide for one live channel. onCreate reads the channel id and
 * title from the intent, sets the page title and asks the presenter to load the list. The
 * presenter answers through showEpgList, which stores the items and gives them to an
 * EpgPagerAdapter on the ViewPager linked to the tab strip. Item clicks come back through
 * onEpgItemClick, which finds the Epg by day and position in the stored list and opens
 * EpgDetailActivity with its id.
 */
package com.lornevik.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.bll.ui.widget.PagerSlidingTabStrip;
import com.lornevik.live.R;
import com.lornevik.live.net.response.info.Epg;
import com.lornevik.live.net.response.info.EpgItem;

import app.util.Logger;
import app.epg.list.EpgListContract;
import app.epg.list.EpgListPresenterImpl;
import app.live.ui.epg.EpgPagerAdapter;

import java.util.List;

/**
 * Function: Epg 列表页
 */
public class EpgActivity extends BaseMVPActivity<EpgListPresenterImpl, EpgListContract.EpgListView> implements EpgListContract.EpgListView, EpgPagerAdapter.OnEpgItemClickListener {
    @BindView(R.id.tab_epg)
    public PagerSlidingTabStrip pstsEpg;
    @BindView(R.id.epg_pager)
    public ViewPager epgPager;
    @BindView(R.id.tv_page_title)
    public TextView tvPageTitle;
    public List<EpgItem> epgItems;
    public String liveId;
    public String liveTitle;
    /**
     * Callers must put the channel id and title under these exact key strings, because readExtras
     * reads them back with getStringExtra.
     */
    public static final String LIVE_ID_EXTRA_KEY = "KEY_LIVE_ID";
    public static final String LIVE_TITLE_EXTRA_KEY = "KET_LIVE_TITLE";

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_epg_list;
    }

    /**
     * Needs liveId, so it must run after readExtras has read the intent extras.
     */
    private void loadEpgList() {
        presenter.loadEpgList(liveId);
    }

    private void readExtras() {
        liveId = getIntent().getStringExtra(LIVE_ID_EXTRA_KEY);
        liveTitle = getIntent().getStringExtra(LIVE_TITLE_EXTRA_KEY);
        Logger.log("liveId:" + liveId + ",title:" + liveTitle);
        // If the title extra is absent, liveTitle is null and the heading reads null EPG.
        tvPageTitle.setText(String.format("%s EPG", liveTitle));
        tvPageTitle.setSelected(true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readExtras writes to tvPageTitle, so it comes after super.onCreate rather than before
        // it.
        readExtras();
        loadEpgList();
    }

    @Override
    public void showError() {
    }

    @Override
    public EpgListPresenterImpl createPresenter() {
        return new EpgListPresenterImpl();
    }


    @Override
    public void showEpgList(List<EpgItem> epgItems) {
        this.epgItems = epgItems;
        EpgPagerAdapter adapter = new EpgPagerAdapter(this, epgItems);
        adapter.setListener(this);
        epgPager.setAdapter(adapter);
        pstsEpg.setViewPager(epgPager);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public void onEpgItemClick(int dayOfWeekIndex, int position) {
        // epgItems stays null until showEpgList arrives, so clicks before then do nothing;
        // out-of-range indices are also ignored, for example day 7 when only days 0 to 6 are
        // loaded.
        if (epgItems == null) {
            return;
        }
        if (dayOfWeekIndex >= epgItems.size()) {
            return;
        }
        EpgItem epgItem = epgItems.get(dayOfWeekIndex);

        List<Epg> epgList = epgItem.list;
        if (position >= epgList.size()) {
            return;
        }
        Epg epg = epgList.get(position);
        Intent intent = new Intent(this, EpgDetailActivity.class);
        intent.putExtra(EpgDetailActivity.EPG_ID_EXTRA_KEY, epg.epg_id);
        startActivity(intent);
    }

}
