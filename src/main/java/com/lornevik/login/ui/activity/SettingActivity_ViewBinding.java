/*
 * Connects SettingActivity's layout to its fields and eleven click handlers. Seven views are
 * stored into the activity, and each clickable view gets a debounced listener that calls the
 * matching method on the activity. The binding keeps its own reference to each clickable view so
 * unbind() can remove the listeners; unbind() then also clears the activity's fields and can run
 * only once.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(); null marks the binding as already released.
     */
    public SettingActivity target;

    public View viewChangePwd;

    public View viewLogout;

    public View viewClearCache;

    public View viewClearDownload;

    public View viewPersonalData;

    public View viewPlayWith4g;

    public View viewDownloadWith4g;

    public View viewAttachBox;

    public View viewAboutUs;

    public View viewBack;

    public View viewSubscribeManager;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Looks views up from the window's decor view, which covers the activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or its view is not of the given class, so a
        // layout missing any of these views fails when the binding is created.
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        target.tvDownloadSize = Utils.findRequiredViewAsType(source, R.id.tv_download_size, "field 'tvDownloadSize'", TextView.class);
        // The two switches are bound as fields only; the toggle handlers are attached to the
        // rl_4g_play and rl_4g_download views below.
        target.switch4gPlay = Utils.findRequiredViewAsType(source, R.id.switch_4g_play, "field 'switch4gPlay'", Switch.class);
        target.switch4gDownload = Utils.findRequiredViewAsType(source, R.id.switch_4g_download, "field 'switch4gDownload'", Switch.class);
        // The change-password row is both a field and a click target. It is looked up once as a
        // plain view and then cast, and that same view receives the listener.
        viewChangePwd = Utils.findRequiredView(source, R.id.rl_change_pwd, "field 'rlChangePwd' and method 'changePwd'");
        target.rlChangePwd = Utils.castView(viewChangePwd, R.id.rl_change_pwd, "field 'rlChangePwd'", RelativeLayout.class);

        // The debouncing listener ignores a click arriving before the previous one has been
        // handled, so a fast double tap opens one screen.
        viewChangePwd.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.changePwd();
            }
        });
        // The logout button follows the same look-up-then-cast pattern as the change-password row.
        viewLogout = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'logout'");
        target.btnLogout = Utils.castView(viewLogout, R.id.btn_logout, "field 'btnLogout'", Button.class);

        viewLogout.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.logout();
            }
        });
        // From here on the views are click targets only, with no field in the activity.
        viewClearCache = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'clearCache'");

        viewClearCache.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.clearCache();
            }
        });
        viewClearDownload = Utils.findRequiredView(source, R.id.rl_clear_download, "method 'clearDownload'");

        viewClearDownload.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.clearDownload();
            }
        });
        viewPersonalData = Utils.findRequiredView(source, R.id.rl_personal_data, "method 'personalData'");

        viewPersonalData.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.personalData();
            }
        });
        viewPlayWith4g = Utils.findRequiredView(source, R.id.rl_4g_play, "method 'playWith4g'");

        viewPlayWith4g.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.playWith4g();
            }
        });
        viewDownloadWith4g = Utils.findRequiredView(source, R.id.rl_4g_download, "method 'downloadWith4g'");

        viewDownloadWith4g.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.downloadWith4g();
            }
        });
        viewAttachBox = Utils.findRequiredView(source, R.id.rl_attach_box, "method 'attachBox'");

        viewAttachBox.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.attachBox();
            }
        });
        viewAboutUs = Utils.findRequiredView(source, R.id.rl_about_us, "method 'aboutUs'");

        viewAboutUs.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.aboutUs();
            }
        });
        viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");

        viewBack.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.back();
            }
        });
        // This is the last binding, for the subscription row; unbind() releases the views in this
        // same order.
        viewSubscribeManager = Utils.findRequiredView(source, R.id.rl_subscribe_manager, "method 'subscribeManager'");

        viewSubscribeManager.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.subscribeManager();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes a second unbind() fail at the check above.
        this.target = null;

        target.tvPageTitle = null;
        target.tvCacheSize = null;
        target.tvDownloadSize = null;
        target.switch4gPlay = null;
        target.switch4gDownload = null;
        // rlChangePwd and btnLogout are the same views as viewChangePwd and viewLogout, so their
        // listeners are removed below through those fields.
        target.rlChangePwd = null;
        target.btnLogout = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity after unbind().
        viewChangePwd.setOnClickListener(null);

        viewChangePwd = null;

        viewLogout.setOnClickListener(null);

        viewLogout = null;

        viewClearCache.setOnClickListener(null);

        viewClearCache = null;

        viewClearDownload.setOnClickListener(null);

        viewClearDownload = null;

        viewPersonalData.setOnClickListener(null);

        viewPersonalData = null;

        viewPlayWith4g.setOnClickListener(null);

        viewPlayWith4g = null;

        viewDownloadWith4g.setOnClickListener(null);

        viewDownloadWith4g = null;

        viewAttachBox.setOnClickListener(null);

        viewAttachBox = null;

        viewAboutUs.setOnClickListener(null);

        viewAboutUs = null;

        viewBack.setOnClickListener(null);

        viewBack = null;

        viewSubscribeManager.setOnClickListener(null);

        viewSubscribeManager = null;

    }
}
