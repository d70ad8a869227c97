/*
 * Lists the saved IPTV entries from DbManager in a RecyclerView and lets the user act on each one.
 * A row tap opens its detail screen; a tap on a row child opens IptvManagerDialog, whose
 * ItemDialogListener and DeleteConfirmListener call back through the static bridges at the end to
 * move, open or delete the entry. iptvList is the adapter's backing list and is reloaded from the
 * database on every resume. Leaving by back reports RESULT_IPTV_CHANGED together with whether the
 * current supplier's entry was deleted.
 */
package com.lornevik.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornevik.bll.ui.base.BllBaseActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.database.DbManager;
import com.lornevik.login.database.entity.IPTVEntity;
import com.lornevik.login.net.response.info.IPTVInfo;
import com.lornevik.login.ui.adapter.IPTVManagerAdapter;

import app.account.DataStore;
import app.event2.EventManager;
import login.ui.dialog.IptvManagerDialog;

import java.util.ArrayList;
import java.util.List;
import app.login.constant.AppConstants;

public class IPTVManagerActivity extends BllBaseActivity implements
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R2.id.tv_page_title)
    public TextView tvPageTitle;
    @BindView(R2.id.rv_manager_iptv)
    public RecyclerView rvManagerIptv;

    /**
     * Shared with the adapter and changed in place, never replaced, so the adapter still sees the
     * same list after clear and addAll.
     */
    public List<IPTVEntity> iptvList = new ArrayList<>();
    public IPTVManagerAdapter iptvManagerAdapter;
    public boolean isDeleteCurrIptv = false;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_iptv_manager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        tvPageTitle.setText(R.string.login_manager_iptv_page_title);
        initRecyclerView();
    }

    /**
     * setResult has to run before finish or super.onBackPressed so that the caller receives it;
     * the code is RESULT_IPTV_CHANGED even when nothing was deleted.
     */
    private void sendResult() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_IS_DELETE_CURR_IPTV, isDeleteCurrIptv);
        setResult(RESULT_IPTV_CHANGED, intent);
    }

    @Override
    public void onBackPressed() {
        sendResult();
        super.onBackPressed();
    }

    @OnClick(R2.id.iv_back)
    public void back() {
        sendResult();
        finish();
    }

    @OnClick(R2.id.rl_add_iptv)
    public void addIptv() {
        // The add flow is started by whatever handles EVENT_SHOW_ADD_IPTV on the event bus, not by
        // this activity.
        finish();
        EventManager.getInstance().post(Integer.valueOf(AppConstants.Event.EVENT_SHOW_ADD_IPTV));
    }

    private void initRecyclerView() {
        rvManagerIptv.setLayoutManager(new LinearLayoutManager(this));
        iptvList.addAll(DbManager.getInstance().getAllIPTV());
        iptvManagerAdapter = new IPTVManagerAdapter(iptvList, this);
        iptvManagerAdapter.setOnItemChildClickListener(this);
        iptvManagerAdapter.setOnItemClickListener(this);

        rvManagerIptv.setAdapter(iptvManagerAdapter);
    }


    public static final int RESULT_IPTV_CHANGED = 10001;
    public static final String EXTRA_IS_DELETE_CURR_IPTV = "IS_DELETE_CURR_IPTV";


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        openIptvDetail(position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
        // Positions at or past the end of iptvList are dropped before the dialog is built.
        if (position >= iptvList.size()) return;
        IptvManagerDialog iptvManagerDialog = new IptvManagerDialog(this);
        iptvManagerDialog.setDeviceId(iptvList.get(position).getIptvId());
        // The listener keeps this position and the clicked view; the view's parent is selected
        // below as a highlight, and each dialog callback clears it.
        iptvManagerDialog.setListener(new ItemDialogListener(this,position,view));
        iptvManagerDialog.show();
        ((ViewGroup) view.getParent()).setSelected(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the database so that changes made on other screens show up; the adapter
        // used here is created in onCreate, so initRecyclerView must have run first.
        iptvList.clear();
        iptvList.addAll(DbManager.getInstance().getAllIPTV());
        iptvManagerAdapter.notifyDataSetChanged();
    }

    /**
     * Deletes the row at position from the database and from the list, then repairs the current
     * supplier if that row was it. Example: with list [A current, B], deleting position 0 removes
     * A, sets isDeleteCurrIptv and saves B's domain as the supplier.
     */
    private void deleteIptv(int position) {
        String iptvId = iptvList.get(position).getIptvId();
        DbManager.getInstance().deleteIPTV(iptvId);
        iptvList.remove(position);
        iptvManagerAdapter.notifyDataSetChanged();
        boolean isCurrent = DataStore.getInstance().isSameSupplier(iptvId);
        // Kept once set, so a later delete of another entry does not hide that the current one went.
        isDeleteCurrIptv |= isCurrent;
        if (isCurrent) {
            List<IPTVEntity> list = DbManager.getInstance().getAllIPTV();
            // With no entries left, the stored supplier is not changed.
            if (list.size() > 0) {
                String domain = list.get(0).getDomainName();
                DataStore.getInstance().saveSupplier(domain);
            }
        }
    }

    private void openIptvDetail(int position) {
        // The entity is read again by id from the database and copied into an IPTVInfo, which goes
        // to the detail screen under KEY_IPTV_INFO.
        String iptvId = iptvList.get(position).getIptvId();
        IPTVEntity iptvEntity = DbManager.getInstance().getIPTV(iptvId);
        IPTVInfo iptvInfo = new IPTVInfo(iptvEntity.getName(),
                iptvEntity.getImage(), iptvEntity.getUrl(), iptvEntity.getDomainName(),
                iptvEntity.getIs_live(), iptvEntity.getIs_vod(),
                iptvEntity.getIs_short_tv(),iptvEntity.getIs_web(),
                iptvEntity.getPayment_method());

        Intent intent = new Intent(this, IPTVDetailActivity.class);
        intent.putExtra("KEY_IPTV_INFO", iptvInfo);
        startActivity(intent);
    }


    /**
     * Static bridges used by the dialog listeners; getIptvList returns a raw List, so callers cast
     * each element to IPTVEntity.
     */
    public static List getIptvList(IPTVManagerActivity parent) {
        return parent.iptvList;
    }

    public static IPTVManagerAdapter getIptvAdapter(IPTVManagerActivity parent) {
        return parent.iptvManagerAdapter;
    }

    public static void openDetail(IPTVManagerActivity parent, int position) {
        parent.openIptvDetail(position);
    }


    public static void removeIptv(IPTVManagerActivity parent, int position) {
        parent.deleteIptv(position);
    }
}
