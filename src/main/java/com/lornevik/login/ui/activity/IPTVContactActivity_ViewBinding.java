/*
 * Binds IPTVContactActivity's four view fields to views found under a source view and sends clicks
 * on the back view to back(). The one-argument constructor uses the window's decor view as the
 * source. unbind nulls those fields and removes the back listener. It works only once: a second
 * call throws IllegalStateException because target has already been cleared.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class IPTVContactActivity_ViewBinding implements Unbinder {
    public IPTVContactActivity target;
    public View backView;

    @UiThread
    public IPTVContactActivity_ViewBinding(IPTVContactActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IPTVContactActivity_ViewBinding(final IPTVContactActivity target, View source) {
        this.target = target;

        View view;
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
        target.ivIptvIcon = Utils.findRequiredViewAsType(source, R.id.iv_iptv_icon, "field 'ivIptvIcon'", ImageView.class);
        target.tvIptvName = Utils.findRequiredViewAsType(source, R.id.tv_iptv_name, "field 'tvIptvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        // The back view is kept so that unbind can detach its listener.
        backView = view;
        // ButterKnife's DebouncingOnClickListener ignores taps that arrive in quick succession, so
        // back() is not fired twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IPTVContactActivity target = this.target;
        // A null target means unbind already ran, and this guard rejects the repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPageTitle = null;
        target.llContact = null;
        target.ivIptvIcon = null;
        target.tvIptvName = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
