/*
 * Shows the play history list with an edit mode in which each row displays a check icon for
 * whether its product_id is in selectedIds. Selection is kept by product_id rather than by
 * position, so a checked item stays checked if its position changes. selectAll and toggleSelection
 * update the ids and refresh rows, while setEditMode only changes state and leaves the refresh to
 * the caller.
 */
package com.lornevik.vod.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.vod.R;
import com.lornevik.vod.net.response.info.HistoryInfo;

import app.util2.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class PlayAllHisAdapter extends BaseQuickAdapter<HistoryInfo, BaseViewHolder> {

    public Context context;
    public List<String> selectedIds = new ArrayList<>();
    public boolean editMode;

    public PlayAllHisAdapter(@Nullable List<HistoryInfo> data, Context context) {
        super(R.layout.vod_play_all_his_item, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, HistoryInfo item) {
        ImageView imgCover = helper.getView(R.id.iv_poster);
        ImageLoader2.getInstance().loadImage(context, item.image, imgCover);

        String episodeTitle = TextUtils.isEmpty(item.episodes_title) ? "" : item.episodes_title;
        // A type_id of 0 shows the bare title. Any other value appends a space and the episode
        // title, which is empty when episodes_title is null or empty.
        String title = item.type_id == 0 ? item.title : item.title + " " + episodeTitle;
        helper.setText(R.id.tv_video_title, title);
        helper.setText(R.id.tv_his_percentage, context.getResources().getString(R.string.vod_his_percentage, item.progress_percentage) + "%");

        ImageView ivSelect = helper.getView(R.id.iv_select_icon);
        ivSelect.setVisibility(editMode ? View.VISIBLE : View.GONE);
        ivSelect.setImageResource(selectedIds.contains(item.product_id) ? R.mipmap.ic_checked_circle : R.mipmap.ic_normal_circle);
    }

    public boolean isAllSelected() {
        // Sizes are compared rather than members. If two items share a product_id, selectedIds
        // ends one shorter than the data, so this stays false even after selectAll.
        return selectedIds.size() > 0 && getData().size() >0 && selectedIds.size() == getData().size();
    }
    /**
     * 全选
     */
    public void selectAll() {
        for (int i = 0; i < getData().size(); i++) {
            String productId = getData().get(i).product_id;
            if (!selectedIds.contains(productId)) {
                selectedIds.add(productId);
            }
        }
        notifyDataSetChanged();
    }

    public void toggleSelection(int position) {
        String productId = getData().get(position).product_id;
        if (selectedIds.contains(productId)) {
            selectedIds.remove(productId);
        } else {
            selectedIds.add(productId);
        }
        notifyItemChanged(position);
    }

    public void setEditMode(boolean edit) {
        editMode = edit;
        if (!edit) {
            // Leaving edit mode discards the selection, so the next edit session starts with
            // nothing checked.
            selectedIds.clear();
        }
    }

    public List<String> getSelectedIds() {
        // Returns the live list, so changes made by the caller alter which rows show as checked.
        return selectedIds;
    }
}
