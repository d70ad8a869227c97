/*
 * Builds a focusable drop-down menu with four text entries and forwards each tap to a
 * caller-supplied PopupListener before closing itself. The constructor reads the current
 * supplier's IPTV record from DbManager to decide whether the open-VIP entry is shown. Callers
 * attach the listener with setListener after construction; until then, taps only dismiss the
 * popup.
 */
package app.login.iptv.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornevik.login.R;
import com.lornevik.login.database.DbManager;
import com.lornevik.login.database.entity.IPTVEntity;

import app.account.DataStore;
import app.util.ScreenUtils;

public class IptvMorePopup extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private PopupListener listener;

    public IptvMorePopup(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        String supplier_id = DataStore.getInstance().getSupplierId();
        // The record is looked up once, at construction, so a later change to the supplier or
        // record does not update an open popup.
        IPTVEntity iptvEntity = DbManager.getInstance().getIPTV(supplier_id);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.login_iptv_more, null);
        TextView tvDetail = contentView.findViewById(R.id.tv_iptv_detail);
        TextView tvOpenVip = contentView.findViewById(R.id.tv_open_vip);
        TextView tvContact = contentView.findViewById(R.id.tv_contact);
        TextView tvRefreshIptv = contentView.findViewById(R.id.tv_refresh);

        // Without a record, the open-VIP entry keeps the visibility set in the layout. With one,
        // payment method 0 hides it and any other value shows it.
        if (iptvEntity != null) {
            tvOpenVip.setVisibility(iptvEntity.getPayment_method() == 0 ? View.GONE : View.VISIBLE);
        }

        tvDetail.setOnClickListener(this);
        tvOpenVip.setOnClickListener(this);
        tvContact.setOnClickListener(this);
        tvRefreshIptv.setOnClickListener(this);

        setOutsideTouchable(false);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width is a fixed 153 dp converted to pixels, while the height wraps the inflated
        // content.
        setWidth(ScreenUtils.dpToPx(context, 153.0F));
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x10000000));
    }


    /**
     * Each branch notifies the listener only when one is set and dismisses the popup either way,
     * so a tap always closes the menu. Clicks from any other view id do nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_iptv_detail) {
            if (listener != null) {
                listener.onViewDetail();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_open_vip) {
            if (listener != null) {
                listener.openVip();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_contact) {
            if (listener != null) {
                listener.onContact();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_refresh) {
            if (listener != null) {
                listener.onRefresh();
            }
            dismiss();
        }
    }

    /**
     * The listener can be replaced at any time; passing null only turns off the callbacks.
     */
    public void setListener(PopupListener listener) {
        this.listener = listener;
    }

    public interface PopupListener {
        void onViewDetail();

        void openVip();

        void onContact();

        void onRefresh();
    }

}
