/*
 * Bottom-sheet action menu for one entry identified by deviceId, offering move-to-top, delete, a
 * detail query and cancel. initView binds each row so a tap dismisses the dialog and then calls
 * the matching IptvManagerListener method. A dismiss listener reports every close through
 * onDialogDismissed. The delete row is greyed out and left without a click handler when
 * IptvManager.isVipDomain accepts deviceId, so setDeviceId must be called before initView runs for
 * that check to see the intended value.
 */
package login.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.account.DataStore;
import app.ui.dialog2.BaseDialog;
import app.util.ScreenUtils;
import app.login.iptv.IptvManager;

import com.lornevik.login.R;

public class IptvManagerDialog extends BaseDialog {

    public IptvManagerListener listener;
    /**
     * Read only once, in initView, to decide whether deletion is offered.
     */
    public String deviceId;

    public IptvManagerDialog(Context context) {
        super(context);
    }

    public IptvManagerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface IptvManagerListener {
        void onTop();

        void onDelete();

        void onQueryDetail();

        void onDialogDismissed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_dialog_iptv_manager;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        TextView top = view.findViewById(R.id.tv_top);
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every action dismisses the dialog, so the dismiss listener below also reports
                // action taps, not only cancel.
                dismiss();
                if (listener != null) {
                    listener.onTop();
                }
            }
        });
        TextView delete = view.findViewById(R.id.tv_delete);
        // Leaving out the click listener is what blocks deletion here; the grey text colour is
        // only a visual cue.
        if (IptvManager.isVipDomain(deviceId)) {
            delete.setTextColor(Color.GRAY);
        } else {
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onDelete();
                    }
                }
            });
        }

        TextView charge = view.findViewById(R.id.tv_charge);
        charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onQueryDetail();
                }
            }
        });
        // The charge button shows the login_query_detail text, and its click calls onQueryDetail.
        charge.setText(context.getString(R.string.login_query_detail));

        TextView cancel = view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Registered inside initView, so it replaces any dismiss listener set on this dialog
        // before then.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDialogDismissed();
                }
            }
        });
    }

    @Override
    public void onAction() {
    }

    @Override
    public void configureWindow(Window window) {
        super.configureWindow(window);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenSize(context)[0];
        window.setAttributes(lp);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setListener(IptvManagerListener listener) {
        this.listener = listener;
    }

    /**
     * Reports whether the shared DataStore has an active membership; nothing built in this dialog
     * uses it.
     */
    public boolean isLoggedIn() {
        return DataStore.getInstance().isMemberActive();
    }
}
