/*
 * Wires AllHisActivity to its layout. The constructor looks up each bound view by id under source
 * and stores it in the activity's public fields. It attaches DebouncingOnClickListener wrappers
 * that call edit, back, selectAll and delete. The four clickable views are also kept here so
 * unbind can detach their listeners. unbind clears the activity's view fields and every listener
 * and may run only once.
 */
package com.lornevik.vod.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.vod.R;
import com.lornevik.vod.ui.widget.LMRecycleView;

public class AllHisActivity_ViewBinding implements Unbinder {
    public AllHisActivity target;

    public View editView;

    public View backView;

    public View selectAllView;

    public View deleteView;

    @UiThread
    public AllHisActivity_ViewBinding(AllHisActivity target) {
        // Without an explicit source, views are searched in the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllHisActivity_ViewBinding(final AllHisActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the field when the id is absent, so
        // a layout missing any of these ids fails here rather than later.
        target.rvPlayHis = Utils.findRequiredViewAsType(source, R.id.rv_play_his, "field 'rvPlayHis'", LMRecycleView.class);
        // tv_edit is both a bound field and a click target, so it is found once and then cast to
        // TextView.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'edit'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edit();
            }
        });
        target.llEditMode = Utils.findRequiredViewAsType(source, R.id.ll_edit_mode, "field 'llEditMode'", LinearLayout.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        target.allHisLoadView = Utils.findRequiredViewAsType(source, R.id.all_his_load_view, "field 'allHisLoadView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_all, "method 'selectAll'");
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'delete'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AllHisActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching views that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPlayHis = null;
        target.tvEdit = null;
        target.llEditMode = null;
        target.rlNoData = null;
        target.allHisLoadView = null;

        editView.setOnClickListener(null);
        editView = null;
        backView.setOnClickListener(null);
        backView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
