/*
 * Subscription purchase sheet. It lists the payment methods supplied through setMethods, tracks
 * which one is selected and shows that method's currency and price on the pay button. On pay it
 * dismisses and hands the selected method's android_id to the SubscribeListener. Below the list,
 * one protocol sentence carries two clickable ranges that open ProtocolActivity with the
 * membership or auto-renew agreement URL. setMethods must be called before initView, because the
 * adapter and pay label are only built there. The protocol URLs are read when a link is tapped, so
 * they can be set any time before that.
 */
package login.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog2.BaseDialog;
import app.util.ScreenUtils;
import app.login.subscribe.listener.SubscribeListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.login.R;
import com.lornevik.login.net.response.info.VipMethodInfo;
import com.lornevik.login.ui.activity.ProtocolActivity;
import com.lornevik.login.ui.adapter.VipMethodAdapter;

import java.util.List;

public class SubscribeDialog extends BaseDialog implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Null until setMethods is called. hasMethods only tests for null, so an empty list still
     * counts as present.
     */
    public List<VipMethodInfo.VipMethod> methods;
    public SubscribeListener listener;
    /**
     * Index into methods of the current choice. It starts at 0, and within this class only
     * onItemClick changes it.
     */
    public int selectedIndex;
    public TextView payButton;
    public String vipProtocolUrl;
    public String autoRenewUrl;

    /**
     * Returns early when no URL was set, so the link text stays clickable but a tap does nothing.
     */
    private void openAutoRenewProtocol() {
        if (TextUtils.isEmpty(autoRenewUrl)) {
            return;
        }
        Intent intent = new Intent(getContext(), ProtocolActivity.class);
        intent.putExtra("PROTOCOL_PAGE_TITLE", getContext().getString(R.string.login_auto_renew_protocol));
        intent.putExtra("KEY_PROTOCOL_LINK_URL", autoRenewUrl);
        getContext().startActivity(intent);
    }

    private void openVipProtocol() {
        if (TextUtils.isEmpty(vipProtocolUrl)) {
            return;
        }
        Intent intent = new Intent(getContext(), ProtocolActivity.class);
        intent.putExtra("PROTOCOL_PAGE_TITLE", getContext().getString(R.string.login_lornevik_vip_protocol));
        intent.putExtra("KEY_PROTOCOL_LINK_URL", vipProtocolUrl);
        getContext().startActivity(intent);
    }

    public SubscribeDialog(Context context) {
        super(context, R.style.Login_DialogTheme);
    }

    public boolean hasMethods() {
        return methods != null;
    }

    @Override
    public void onAction() {

    }

    @Override
    public void onClick(View v) {
        dismiss();
        // The bounds check guards the lookup. When methods is null or selectedIndex is past the
        // end, the dialog still closes but nothing is reported. For example, with three methods
        // and selectedIndex 3, there is no callback.
        if (listener != null && methods != null && methods.size() > selectedIndex) {
            VipMethodInfo.VipMethod method = methods.get(selectedIndex);
            listener.onResult(method.android_id);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps count only for positions inside the list and only from a VipMethodAdapter. The
        // highlighted row moves and the list redraws before the pay label is refreshed for the new
        // method.
        if (methods != null && position < methods.size() && adapter instanceof VipMethodAdapter) {
            selectedIndex = position;
            ((VipMethodAdapter) adapter).setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            updatePayButton(methods.get(position));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_dialog_subscribe_launch;
    }

    public void setVipProtocolUrl(String vipProtocolUrl) {
        this.vipProtocolUrl = vipProtocolUrl;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        payButton = view.findViewById(R.id.tv_confirm_pay);
        payButton.setOnClickListener(this);
        RecyclerView methodList = view.findViewById(R.id.rv_subscribe_list);

        // The list is filled only when there is at least one method and the stored index is valid.
        // Otherwise the RecyclerView gets no adapter and the pay button keeps its layout text.
        if (methods != null && methods.size() > 0 && selectedIndex < methods.size()) {
            BaseQuickAdapter<VipMethodInfo.VipMethod, BaseViewHolder> adapter = new VipMethodAdapter(getContext(),
                 methods, selectedIndex);
            adapter.setOnItemClickListener(this);
            methodList.setAdapter(adapter);
            updatePayButton(methods.get(selectedIndex));
        }

        // 处理 我已阅读并同意《会员协议》《自动续费协议》的内容
        TextView protocolTextView = view.findViewById(R.id.tv_protocol);
        String longVipProtocol = getContext().getString(R.string.login_lornevik_vip_protocol);
        String longAutoRenewProtocol = getContext().getString(R.string.login_auto_renew_protocol);
        String protocolTotalString = getContext().getString(R.string.login_purchase_protocol, longVipProtocol, longAutoRenewProtocol);
        // Both agreement titles are inserted into a formatted sentence and then found again with
        // indexOf to get the span ranges. For example, a 6-character title starting at index 12
        // gets a span from 12 to 18, end exclusive.
        int vipProtocolBegin = protocolTotalString.indexOf(longVipProtocol);
        int vipProtocolEnd = vipProtocolBegin + longVipProtocol.length();
        int autoRenewProtocolBegin = protocolTotalString.indexOf(longAutoRenewProtocol);
        int autoRenewProtocolEnd = autoRenewProtocolBegin + longAutoRenewProtocol.length();

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(protocolTotalString);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openVipProtocol();
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a title outside its span.
        ssb.setSpan(span, vipProtocolBegin, vipProtocolEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both titles get the same foreground colour, which marks them as links.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#66ffffff"));
        ssb.setSpan(colorSpan, vipProtocolBegin, vipProtocolEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan autoRenwSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openAutoRenewProtocol();
            }
        };
        ssb.setSpan(autoRenwSpan, autoRenewProtocolBegin, autoRenewProtocolEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan autoRenewColorSpan = new ForegroundColorSpan(Color.parseColor("#66ffffff"));
        ssb.setSpan(autoRenewColorSpan, autoRenewProtocolBegin, autoRenewProtocolEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes touches on the text to the ClickableSpans; without it the
        // titles would not respond to taps.
        protocolTextView.setMovementMethod(LinkMovementMethod.getInstance());
        protocolTextView.setText(ssb);
    }

    private void updatePayButton(VipMethodInfo.VipMethod vipMethod) {
        if (vipMethod == null) {
            return;
        }
        // payButton is assigned in initView; list taps that lead here can only happen after that,
        // once the adapter is attached.
        payButton.setText(getContext().getString(R.string.login_pay_confirm, vipMethod.currency, vipMethod.price));
    }

    @Override
    public void configureWindow(Window window) {
        super.configureWindow(window);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Bottom gravity combined with the first screen-size entry as the width gives a full-width
        // sheet.
        lp.width = ScreenUtils.getScreenSize(context)[0];
        window.setAttributes(lp);
    }

    public void setMethods(List<VipMethodInfo.VipMethod> methods) {
        this.methods = methods;
    }

    public void setAutoRenewUrl(String autoRenewUrl) {
        this.autoRenewUrl = autoRenewUrl;
    }

    public void setListener(SubscribeListener listener) {
        this.listener = listener;
    }
}
