/*
 * Shows one set of VodItems through a ChoiceAdapter and tracks which item is marked. setItems is
 * the entry point: it records the type reported later, refills the list in place and sets the
 * starting mark through selectItem.
 */
package com.lornevik.vod.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornevik.vod.ui.adapter.ChoiceAdapter;

import app.vod.model.VodItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Side panel of the full screen controls listing one kind of choice (speed, subtitle or source).
 * A pick marks the item, tells the listener with the panel's type and closes the panel.
 */
public class ChoiceView extends RecyclerView implements BaseQuickAdapter.OnItemClickListener {

    public interface ChoiceListener {
        void onChoiceSelected(int pos, int choiceType);
    }

    /**
     * Final, so setItems refills this same list instead of assigning a new one.
     */
    public final List<VodItem> items = new ArrayList<>();
    public ChoiceAdapter adapter;
    public ChoiceListener choiceListener;
    /**
     * Only stored and echoed back in onChoiceSelected, so one listener can tell several panels
     * apart.
     */
    public int choiceType;

    public ChoiceView(Context context) {
        super(context);
        init(context);
    }

    public ChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        adapter = new ChoiceAdapter(items, context);
        adapter.setOnItemClickListener(this);
        setAdapter(adapter);
    }

    public void setChoiceListener(ChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    public void setItems(List<VodItem> items, int choiceType, int selectedPosition) {
        this.choiceType = choiceType;
        this.items.clear();
        this.items.addAll(items);
        selectItem(selectedPosition);
    }

    /** Marks an item without telling the listener. */
    public void selectItem(int position) {
        adapter.setSelectedPosition(position);
        // Redraws every row, since both the old and the new mark may change.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectItem(position);
        // Hidden before the listener runs, so a listener that shows the panel again is not undone.
        setVisibility(GONE);
        if (choiceListener != null) choiceListener.onChoiceSelected(position, choiceType);
    }
}
