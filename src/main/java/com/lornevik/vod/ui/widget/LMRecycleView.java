package com.lornevik.vod.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView of the paged VOD lists; paging itself goes through the adapter's load-more.
 */
public class LMRecycleView extends RecyclerView {

    public LMRecycleView(@NonNull Context context) {
        super(context);
    }

    public LMRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LMRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
