/*
 * Wires RegisterActivity's layout to its fields and click handlers. The constructor looks up six
 * views and stores them straight into the activity's fields. It then attaches debounced listeners
 * to the back icon and the verify-email button, which call back() and register(). unbind()
 * reverses this, and the binding keeps its own references to the two clickable views so it can
 * detach their listeners later.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    public RegisterActivity target;

    public View viewBack;

    public View viewVerifyEmail;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the root, so every id is searched for in the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted text only names the field in that error.
        target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tvErrorTip'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.tvRegisterProtocol = Utils.findRequiredViewAsType(source, R.id.tv_register_protocol, "field 'tvRegisterProtocol'", TextView.class);
        target.etInputAccount = Utils.findRequiredViewAsType(source, R.id.et_input_account, "field 'etInputAccount'", EditText.class);
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        target.tvInputAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_input_account_title, "field 'tvInputAccountTitle'", TextView.class);
        // Kept in a field rather than a local so unbind() can remove its listener.
        viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");

        viewBack.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.back();
            }
        });
        viewVerifyEmail = Utils.findRequiredView(source, R.id.btn_verify_email, "method 'register'");

        viewVerifyEmail.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.register();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;

        // A second unbind() call fails here, because target is set to null below on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvErrorTip = null;
        target.checkBox = null;
        target.tvRegisterProtocol = null;
        target.etInputAccount = null;
        target.tvPageTitle = null;
        target.tvInputAccountTitle = null;

        viewBack.setOnClickListener(null);

        viewBack = null;

        viewVerifyEmail.setOnClickListener(null);

        viewVerifyEmail = null;

    }
}
