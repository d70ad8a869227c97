/*
 * Screen where the user adds an IPTV source by typing a domain or by tapping a recommended entry.
 * Typed input is checked locally and then sent to the presenter. A successful reply and a tapped
 * recommendation both go through addIptv, which rejects a domain already stored, saves a new
 * entity and closes the screen. The intent extras that say where the user came from decide which
 * event is posted and whether HomeActivity is started. Recommendations are split into a
 * four-column grid of at most four entries and a vertical list of the rest.
 */
package com.lornevik.login.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.common.ui.base.BaseActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.database.DbManager;
import com.lornevik.login.database.entity.IPTVEntity;
import com.lornevik.login.net.response.SnacaResponse;
import com.lornevik.login.net.response.info.IPTVInfo;
import com.lornevik.login.ui.adapter.IPTVTitleRecommendAdapter;

import app.account.DataStore;
import app.event2.EventManager;
import app.iptv.recommend.RecommendContract;
import app.iptv.recommend.RecommendPresenter;
import app.ui.dialog.LoadingDialog;
import app.util.CryptoUtil;
import app.util.ToastUtils;
import app.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import app.login.constant.AppConstants;

/**
 * 页面描述：IPTV输入地址界面
 */
public class IPTVAddActivity extends BaseMVPActivity<RecommendPresenter, RecommendContract.RecommendView> implements RecommendContract.RecommendView {

    @BindView(R2.id.et_input_iptv_addr)
    public EditText etInputIPTVAddr;
    @BindView(R2.id.tv_page_title)
    public TextView tvPageTitle;
    @BindView(R2.id.rv_iptv_horizontal_recommend)
    public RecyclerView rvIPTVHorizontalRecommend;
    @BindView(R2.id.rv_iptv_vertical_recommend)
    public RecyclerView rvIPTVVerticalRecommend;
    @BindView(R2.id.line)
    public View line;
    /**
     * Each adapter is built over one of the lists below, so a list is changed first and its
     * adapter is then notified.
     */
    public IPTVTitleRecommendAdapter horizontalAdapter;
    public IPTVTitleRecommendAdapter verticalAdapter;
    public List<IPTVInfo> horizontalList = new ArrayList<>();
    public List<IPTVInfo> verticalList = new ArrayList<>();
    public LoadingDialog loadingDialog;
    /**
     * Both extras default to false, which selects the first-add flow in finishAdding.
     */
    public static final String EXTRA_FROM_HOME = "KEY_FROM_HOME";
    public static final String EXTRA_FROM_MANAGER = "KEY_FROM_MANAGER";
    public boolean fromHome = false;
    public boolean fromManager = false;

    /**
     * Finishes first and then posts the event. With neither extra set, it also launches
     * HomeActivity.
     */
    private void finishAdding() {
        finish();
        if (fromHome || fromManager) {
            EventManager.getInstance().post(Integer.valueOf(AppConstants.Event.EVENT_CURRENT_IPTV_CHANGED));
        } else {
            EventManager.getInstance().post(Integer.valueOf(AppConstants.Event.EVENT_FIRST_IPTV_ADDED));
            BaseActivity.launch(IPTVAddActivity.this, HomeActivity.class);
        }
    }

    private void readExtras() {
        fromHome = getIntent().getBooleanExtra(IPTVAddActivity.EXTRA_FROM_HOME, false);
        fromManager = getIntent().getBooleanExtra(IPTVAddActivity.EXTRA_FROM_MANAGER, false);
        // Created here so it exists before any click; onDestroy dismisses it unconditionally.
        loadingDialog = new LoadingDialog(IPTVAddActivity.this);
    }

    private void initViews() {
        tvPageTitle.setText(R.string.login_add_iptv_page_title);
        // Four columns match the four entries that showRecommend puts in this grid.
        rvIPTVHorizontalRecommend.setLayoutManager(new GridLayoutManager(this, 4));
        horizontalAdapter = new IPTVTitleRecommendAdapter(0, horizontalList, IPTVAddActivity.this);
        rvIPTVVerticalRecommend.setLayoutManager(new LinearLayoutManager(IPTVAddActivity.this));
        verticalAdapter = new IPTVTitleRecommendAdapter(1, verticalList, IPTVAddActivity.this);
        horizontalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the backing list directly.
                addIptv(horizontalList.get(position));
            }
        });
        rvIPTVHorizontalRecommend.setAdapter(horizontalAdapter);
        verticalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                addIptv(verticalList.get(position));

            }
        });
        rvIPTVVerticalRecommend.setAdapter(verticalAdapter);
        // Requested after both adapters are attached, so showRecommend can notify them.
        presenter.loadRecommend();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_iptv_add;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readExtras();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadingDialog.dismiss();
    }

    @OnClick(R2.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R2.id.btn_sure)
    public void sure() {
        // Checks run in order: empty text, then a parse check. The parsed domain name, not the raw
        // text, goes to the presenter.
        String domainName = etInputIPTVAddr.getText().toString();
        if (TextUtils.isEmpty(domainName)) {
            ToastUtils.showShortResToast(R.string.login_domain_name_empty);
            return;
        }
        UrlUtils.UrlResult urlResult = UrlUtils.parse(domainName);
        if (!urlResult.isLegal()) {
            ToastUtils.showShortResToast(R.string.login_domain_name_legal);
            return;
        }
        // Dismissed again in showSnaca or showError.
        loadingDialog.show();
        presenter.fetchSnaca(urlResult.getDomainName());
    }

    @Override
    public RecommendPresenter createPresenter() {
        return new RecommendPresenter();
    }

    @Override
    public void showRecommend(List<IPTVInfo> data) {
        // Example: with 6 entries, 0 to 3 go to the grid, 4 and 5 go to the vertical list, and the
        // divider is shown. With 3 entries, all go to the grid and the divider is left unchanged.
        // Both lists are appended to, not replaced.
        if (data.size() <= 4) {
            horizontalList.addAll(data);
            horizontalAdapter.notifyDataSetChanged();
        } else {
            line.setVisibility(View.VISIBLE);
            horizontalList.addAll(data.subList(0, 4));
            horizontalAdapter.notifyDataSetChanged();
            verticalList.addAll(data.subList(4, data.size()));
            verticalAdapter.notifyDataSetChanged();
        }
    }

    private List<IPTVInfo> createMockIptvList(List<IPTVInfo> data) {
        IPTVInfo info = data.get(0);
        List<IPTVInfo> result = new ArrayList<>();
        for (int i = 0;i < 10;i++) {
            IPTVInfo infoi = new IPTVInfo();
            infoi.domain_name = info.domain_name;
            infoi.image = info.image;
            infoi.is_live = info.is_live;
            infoi.is_vod = info.is_vod;
            infoi.url = info.url;
            infoi.name = info.name+"("+i+")";
            result.add(infoi);
        }
        return result;
    }

    @Override
    public void showRecommendError(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showSnaca(SnacaResponse response) {
        loadingDialog.dismiss();
        // Status 0 counts as success; any other status shows the server's message.
        if (response.status == 0) {
            addIptv(response.data);
        } else {
            ToastUtils.showShortToast(response.message);
        }
    }

    private void addIptv(IPTVInfo info) {
        // Parsed again here because recommended entries reach this method without the check done
        // in sure.
        UrlUtils.UrlResult urlResult = UrlUtils.parse(info.domain_name);
        if (!urlResult.isLegal()) {
            ToastUtils.showShortResToast(R.string.login_domain_name_legal);
            return;
        }
        String domainName = urlResult.getDomainName();
        String domainId = CryptoUtil.generateId(domainName);
        // The id depends only on the parsed domain name, so an entry already stored for that
        // domain blocks the add.
        if (DbManager.getInstance().getIPTV(domainId) != null) {
            ToastUtils.showShortResToast(R.string.login_iptv_exist);
        } else {
            ToastUtils.showShortResToast(R.string.login_add_success);
            saveIptv(info, domainName);
            finishAdding();
        }
    }

    private void saveIptv(IPTVInfo info, String domainName) {
        // The value from getNextSort is stored as the new entry's sort position.
        int sort = DbManager.getInstance().getNextSort();
        IPTVEntity entity = new IPTVEntity(info.name, info.image, info.url, domainName, sort,
                info.is_live, info.is_vod, info.is_shorttv, info.is_web, info.payment_method);
        DbManager.getInstance().insertIPTV(entity);
        // The domain is also recorded as the supplier in DataStore.
        DataStore.getInstance().saveSupplier(domainName);
    }

    @Override
    public void showError(String msg) {
        // Shows a fixed message; msg is not displayed.
        loadingDialog.dismiss();
        ToastUtils.showShortResToast(R.string.login_domain_name_valid);
    }
}
