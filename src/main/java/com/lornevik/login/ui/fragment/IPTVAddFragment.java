/*
 * Lets the user add an IPTV source by domain, either typed into the input box or picked from a
 * recommended list, and opens a detail screen for recommended entries. onActivityCreated builds
 * the loading dialog and both adapters. onResume clears the input and calls
 * presenter.loadRecommend, and showRecommend splits the returned list into up to four image tiles
 * and a list of title rows. Submitting a domain shows the loading dialog and calls
 * presenter.fetchSnaca, and showSnaca or showError dismiss it. On a success status, addIptv stores
 * the entry in the database unless its host is already there, posts events and shows a
 * confirmation dialog.
 */
package com.lornevik.login.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.database.DbManager;
import com.lornevik.login.database.entity.IPTVEntity;
import com.lornevik.login.net.response.SnacaResponse;
import com.lornevik.login.net.response.info.IPTVInfo;
import com.lornevik.login.ui.activity.IPTVDetailActivity;
import com.lornevik.login.ui.adapter.IPTVImgRecommendAdapter;
import com.lornevik.login.ui.adapter.IPTVTitleRecommendAdapter;

import app.account.DataStore;
import app.event2.EventManager;
import app.iptv.recommend.RecommendContract;
import app.iptv.recommend.RecommendPresenter;
import app.ui.base.MvpFragment;
import app.ui.dialog.CommonDialog;
import app.ui.dialog.LoadingDialog;
import app.util.CryptoUtil;
import app.util.ToastUtils;
import app.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import app.login.constant.AppConstants;

/**
 * Acts as the row-click and child-click listener for both adapters and tells them apart with
 * instanceof.
 */
public class IPTVAddFragment extends MvpFragment<RecommendPresenter, RecommendContract.RecommendView>
        implements RecommendContract.RecommendView, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {
    @BindView(R2.id.et_input_iptv_addr)
    public EditText etInputIPTVAddr;
    @BindView(R2.id.rv_img_recommend_iptv)
    public RecyclerView rvImgRecommendIptv;
    @BindView(R2.id.rv_title_recommend_iptv)
    public RecyclerView rvTitleRecommendIptv;
    @BindView(R2.id.line)
    public View line;
    @BindView(R2.id.rl_iptv_recommend)
    public RelativeLayout rlIptvRecommend;
    @BindView(R2.id.ll_recommend_iptv)
    public LinearLayout llRecommendIPTV;
    public IPTVImgRecommendAdapter imgRecommendAdapter;
    public IPTVTitleRecommendAdapter titleRecommendAdapter;
    /**
     * Both lists are handed to their adapters once, in initRecyclerViews, so they are cleared and
     * refilled in place; assigning a new list to either field would leave its adapter showing the
     * old one.
     */
    public List<IPTVInfo> imgRecommendList = new ArrayList<>();
    public List<IPTVInfo> titleRecommendList = new ArrayList<>();
    public LoadingDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.login_fragment_iptv_add;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDialog();
        // initRecyclerViews uses rvImgRecommendIptv and rvTitleRecommendIptv, so it needs those
        // views to be bound already.
        initRecyclerViews();
    }

    private void initDialog() {
        // The dialog is created here, before any click can show it. sure, onItemChildClick,
        // showSnaca, showError and onDestroyView all use it without a null check.
        progressDialog = new LoadingDialog(getActivity());
    }

    private void initRecyclerViews() {
        imgRecommendAdapter = new IPTVImgRecommendAdapter(imgRecommendList, getActivity());
        imgRecommendAdapter.setOnItemClickListener(this);
        // Image tiles go two per row, so the four-item cap from filterRecommended fills at most
        // two rows.
        rvImgRecommendIptv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvImgRecommendIptv.setAdapter(imgRecommendAdapter);

        titleRecommendAdapter = new IPTVTitleRecommendAdapter(1, titleRecommendList, getActivity());
        // Only the title adapter gets a child-click listener, so onItemChildClick handles title
        // rows alone; both adapters get the row-click listener.
        titleRecommendAdapter.setOnItemChildClickListener(this);
        titleRecommendAdapter.setOnItemClickListener(this);
        rvTitleRecommendIptv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTitleRecommendIptv.setAdapter(titleRecommendAdapter);
    }

    @OnClick(R2.id.btn_sure)
    public void sure() {
        String url = etInputIPTVAddr.getText().toString();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShortResToast(R.string.login_domain_name_empty);
            return;
        }
        // Example: an empty box shows the empty-name toast and returns before the dialog opens;
        // text that parseDomain rejects shows the illegal-name toast; otherwise only the parsed
        // domain, not the raw text, goes to the presenter.
        UrlUtils.DomainResult result = UrlUtils.parseDomain(url);
        if (!result.isValid()) {
            ToastUtils.showShortResToast(R.string.login_domain_name_legal);
            return;
        }
        // The dialog is shown only after both checks pass. It is dismissed in showSnaca, showError
        // or onDestroyView.
        progressDialog.show();
        presenter.fetchSnaca(result.getDomain());
    }

    /**
     * Clears the typed address and redraws the title rows; it is called from onResume, from
     * showSnaca and when the fragment is hidden.
     */
    private void resetInput() {
        etInputIPTVAddr.setText("");
        titleRecommendAdapter.notifyDataSetChanged();
    }

    // Builds ten copies of the first entry, each with a numbered name
    private List<IPTVInfo> expandInfos(List<IPTVInfo> infos) {
        // get(0) throws IndexOutOfBoundsException on an empty list. Example: a name of "News"
        // yields "News(0)" through "News(9)", and big_image copies image rather than the source's
        // big_image.
        IPTVInfo info = infos.get(0);
        List<IPTVInfo> expand = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            IPTVInfo newInfo = new IPTVInfo();
            newInfo.domain_name = info.domain_name;
            newInfo.image = info.image;
            newInfo.is_live = info.is_live;
            newInfo.is_vod = info.is_vod;
            newInfo.url = info.url;
            newInfo.name = info.name + "(" + i + ")";
            newInfo.big_image = info.image;
            expand.add(newInfo);
        }
        return expand;
    }

    // Recommended entries, at most the first four
    private List<IPTVInfo> filterRecommended(List<IPTVInfo> infos) {
        List<IPTVInfo> recommendList = new ArrayList<>();
        for (IPTVInfo info : infos) {
            if (info.is_recommended == 1) {
                recommendList.add(info);
            }
        }
        // Only entries with is_recommended equal to 1 count. Example: six flagged entries give a
        // subList view of the first four, and three give the whole new list; showRecommend copies
        // the result with addAll, so the view is not kept.
        return recommendList.size() <= 4 ? recommendList : recommendList.subList(0, 4);
    }

    /**
     * Returns the parsed domain, or an empty string after showing the illegal-name toast when
     * parsing fails; callers test the result with TextUtils.isEmpty.
     */
    private String validateDomain(String host) {
        UrlUtils.DomainResult result = UrlUtils.parseDomain(host);
        if (!result.isValid()) {
            ToastUtils.showShortResToast(R.string.login_domain_name_legal);
            return "";
        }
        return result.getDomain();
    }

    @Override
    public RecommendPresenter createPresenter() {
        return new RecommendPresenter();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof IPTVTitleRecommendAdapter) {
            // position indexes titleRecommendList, the list that backs this adapter.
            String host = validateDomain(titleRecommendList.get(position).domain_name);
            if (!TextUtils.isEmpty(host)) {
                progressDialog.show();
                presenter.fetchSnaca(host);
            } else {
                ToastUtils.showShortResToast(R.string.login_domain_name_legal);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Image tiles and title rows both open the detail screen with the tapped entry; a tap on a
        // title row's child view is handled separately in onItemChildClick.
        if (adapter instanceof IPTVImgRecommendAdapter) {
            openDetail(imgRecommendList.get(position));
        } else if (adapter instanceof IPTVTitleRecommendAdapter) {
            openDetail(titleRecommendList.get(position));
        }
    }

    /**
     * 开启推荐闪播详情页
     */
    private void openDetail(IPTVInfo info) {
        Intent intent = new Intent(getActivity(), IPTVDetailActivity.class);
        // The entry travels as an extra under "KEY_IPTV_INFO", so IPTVDetailActivity has to read
        // it with that same key.
        intent.putExtra("KEY_IPTV_INFO", info);
        startActivity(intent);
    }

    @Override
    public void showSnaca(SnacaResponse response) {
        progressDialog.dismiss();
        // The dialog is dismissed and the input cleared whether or not the request succeeded. Only
        // status 0 leads to addIptv; any other status shows the response's message.
        resetInput();
        if (response.status == 0) {
            addIptv(response.data);
        } else {
            ToastUtils.showShortToast(response.message);
        }
    }

    /**
     * Takes the sort value from getNextSort, inserts an entity built from info and the validated
     * domain, then records the same domain with DataStore.saveSupplier.
     */
    private void saveIptvEntity(IPTVInfo info, String domain) {
        int sort = DbManager.getInstance().getNextSort();
        IPTVEntity iptv = new IPTVEntity(info.name, info.image, info.url, domain, sort,
                info.is_live, info.is_vod, info.is_shorttv, info.is_web, info.payment_method);

        DbManager.getInstance().insertIPTV(iptv);
        DataStore.getInstance().saveSupplier(domain);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing the dialog here keeps it from outliving the fragment's views if a request is
        // still pending when they are destroyed.
        progressDialog.dismiss();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // setUserVisibleHint can run before the views and adapter exist, so resetInput is called
        // only once both are non-null, and only when the fragment is being hidden.
        if (!isVisibleToUser && etInputIPTVAddr != null && titleRecommendAdapter != null) {
            resetInput();
        }
    }


    @Override
    public void showRecommendError(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        resetInput();
        // Runs on every resume, so recommendations are requested again each time the fragment
        // comes back.
        presenter.loadRecommend();
    }

    @Override
    public void showRecommend(List<IPTVInfo> recommend) {
        // Example: for entries flagged 1,1,0,0,0, the grid gets two tiles and both recommend
        // containers show, and the title list gets three rows and the line shows. With no entries
        // flagged 1, the two containers are hidden. Entries with any other flag value appear in
        // neither list.
        imgRecommendList.clear();
        titleRecommendList.clear();

        imgRecommendList.addAll(filterRecommended(recommend));
        rlIptvRecommend.setVisibility(imgRecommendList.size() > 0 ? View.VISIBLE : View.GONE);
        llRecommendIPTV.setVisibility(imgRecommendList.size() > 0 ? View.VISIBLE : View.GONE);
        imgRecommendAdapter.notifyDataSetChanged();

        List<IPTVInfo> nonRecommendList= filterNonRecommended(recommend);
        line.setVisibility(nonRecommendList.size()  <= 0 ? View.GONE : View.VISIBLE);
        titleRecommendList.addAll(nonRecommendList);
        titleRecommendAdapter.notifyDataSetChanged();
    }

    private List<IPTVInfo> filterNonRecommended(List<IPTVInfo> recommend) {
        List<IPTVInfo> list = new ArrayList<>();
        for (IPTVInfo info: recommend) {
            if (info.is_recommended == 0) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * 添加闪播
     */
    private void addIptv(IPTVInfo info) {
        // The domain is validated again here because it now comes from the response data, not from
        // the input box.
        String host = validateDomain(info.domain_name);
        if (TextUtils.isEmpty(host)) {
            ToastUtils.showShortResToast(R.string.login_domain_name_legal);
            return;
        }
        // The duplicate check looks the host up by its CryptoUtil.encrypt form; a match shows the
        // exists toast and stores nothing.
        if (DbManager.getInstance().getIPTV(CryptoUtil.encrypt(host)) != null) {
            ToastUtils.showShortResToast(R.string.login_iptv_exist);
        } else {
            saveIptvEntity(info, host);
            // event code posted after the entry has been stored
            EventManager.getInstance().post(AppConstants.Event.EVENT_IPTV_ADDED);
            // The confirmation dialog opens only after the entry is saved and the added event is
            // posted; confirming it posts the current-changed event as a second step.
            CommonDialog dialog = new CommonDialog(getActivity());
            dialog.setDialogTitle(getString(R.string.login_add_iptv_success));
            dialog.setDialogSubtitle(getString(R.string.login_iptv_hint));
            dialog.setListener(new CommonDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialogInterface) {
                    postCurrentIptvChanged();
                }
            });
            dialog.show();
        }
    }

    private void postCurrentIptvChanged() {
        // event code posted when the success dialog is confirmed
        EventManager.getInstance().post(AppConstants.Event.EVENT_CURRENT_IPTV_CHANGED);
    }

    @Override
    public void showError(String msg) {
        // msg is not shown: every failure dismisses the dialog and gives the same domain-not-valid
        // toast.
        progressDialog.dismiss();
        ToastUtils.showShortResToast(R.string.login_domain_name_valid);
    }
}
