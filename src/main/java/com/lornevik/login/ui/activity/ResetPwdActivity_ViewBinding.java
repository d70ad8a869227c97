/*
 * Binds ResetPwdActivity's title and two password fields from the given root view. It routes
 * clicks on the confirm button and back icon, through debounced listeners, to sure() and back().
 * unbind() clears those fields and listeners and may run only once.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
    public ResetPwdActivity target;

    public View viewSure;

    public View viewBack;

    @UiThread
    public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
        // Searches the whole window decor view, so every id must be in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
        this.target = target;

        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        target.etInputNewPwd = Utils.findRequiredViewAsType(source, R.id.et_input_new_password, "field 'etInputNewPwd'", EditText.class);
        target.etInputAgainPwd = Utils.findRequiredViewAsType(source, R.id.et_input_password_again, "field 'etInputAgainPwd'", EditText.class);
        viewSure = Utils.findRequiredView(source, R.id.btn_sure, "method 'sure'");

        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a fast double tap calls sure() once.
        viewSure.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.sure();
            }
        });
        viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");

        viewBack.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPwdActivity target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared first so a second call hits the check above instead of clearing
        // the fields again.
        this.target = null;

        target.tvPageTitle = null;
        target.etInputNewPwd = null;
        target.etInputAgainPwd = null;

        viewSure.setOnClickListener(null);

        viewSure = null;

        viewBack.setOnClickListener(null);

        viewBack = null;

    }
}
