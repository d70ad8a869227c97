/*
 * Handles the three choices and the dismissal of the per-row IptvManagerDialog for
 * IPTVManagerActivity: move the entry to the top, open its detail, or ask before deleting it. Each
 * callback also clears the selection that onItemChildClick set on the row's parent view.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import com.lornevik.login.R;
import com.lornevik.login.database.DbManager;
import com.lornevik.login.database.entity.IPTVEntity;

import app.ui.dialog.CommonDialog;
import app.event2.EventManager;
import login.ui.dialog.IptvManagerDialog;
import app.login.constant.AppConstants;

public class ItemDialogListener implements IptvManagerDialog.IptvManagerListener {

    public final IPTVManagerActivity activity;

    /**
     * Index captured when the row was clicked; each action reads iptvList at this index when it
     * runs.
     */
    public final int position;

    public final View view;

    public ItemDialogListener(IPTVManagerActivity activity, int position, View view) {
        this.activity = activity;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onTop() {
        // Moving an entry to the top means giving it DbManager's next sort value, writing it back
        // with insertIPTV, reloading the list and posting EVENT_IPTV_SORTED.
        IPTVEntity iptvEntity = DbManager.getInstance().getIPTV(
                ((IPTVEntity) IPTVManagerActivity.getIptvList(activity).get(position)).getIptvId());
        iptvEntity.setSort(DbManager.getInstance().getNextSort());
        DbManager.getInstance().insertIPTV(iptvEntity);
        IPTVManagerActivity.getIptvList(activity).clear();
        IPTVManagerActivity.getIptvList(activity).addAll(DbManager.getInstance().getAllIPTV());
        IPTVManagerActivity.getIptvAdapter(activity).notifyDataSetChanged();
        EventManager.getInstance().post(Integer.valueOf(AppConstants.Event.EVENT_IPTV_SORTED));
        ((ViewGroup) view.getParent()).setSelected(false);
    }

    @Override
    public void onQueryDetail() {
        IPTVManagerActivity.openDetail(activity, position);
        ((ViewGroup) view.getParent()).setSelected(false);
    }

    @Override
    public void onDelete() {
        // Nothing is deleted here; the entry is removed only if the user confirms, through
        // DeleteConfirmListener.
        CommonDialog commonDialog = new CommonDialog(activity);
        commonDialog.setDialogTitle(activity.getString(
                R.string.login_delete_iptv_title));
        commonDialog.setListener(new DeleteConfirmListener(this));

        commonDialog.show();
        ((ViewGroup) view.getParent()).setSelected(false);
    }

    @Override
    public void onDialogDismissed() {
        ((ViewGroup) view.getParent()).setSelected(false);
    }

}
