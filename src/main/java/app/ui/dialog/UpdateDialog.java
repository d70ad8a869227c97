/*
 * An update prompt built from bll_update_dialog with title, message, and cancel, confirm and close
 * controls. Cancel and confirm only report to the UpdateListener, which decides whether to
 * dismiss. Required hides cancel, blocks cancelling, and turns a released back key into dismiss
 * plus onBackPressed. Title, message and required are read once in initView.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lornevik.bll.R;

public class UpdateDialog extends app.ui.dialog2.BaseDialog {
    public String title, message;
    public boolean required;


    public void setDialogTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public static interface UpdateListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);

        void onBackPressed();
    }

    public UpdateListener listener;

    public UpdateDialog(Context context) {
        super(context);
    }

    public UpdateDialog(Context context, boolean required) {
        super(context);
        this.required = required;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bll_update_dialog;
    }


    @Override
    public void initView(View v) {
        super.initView(v);
        // Non-cancelable when required, so back and outside taps don't cancel through Dialog's own
        // handling.
        setCancelable(!required);
        ((TextView) v.findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) v.findViewById(R.id.tv_message)).setText(message);

        TextView cancelTv = v.findViewById(R.id.tv_dialog_cancel);
        if (required) {//取消按钮隐藏
            cancelTv.setVisibility(View.GONE);
        }
        v.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog isn't dismissed here; with no listener the tap has no effect.
                if (listener != null) {
                    listener.onCancel(UpdateDialog.this);
                }
            }
        });
        v.findViewById(R.id.tv_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirm(UpdateDialog.this);
                }
            }
        });
        // The close icon dismisses without telling the listener, even when required.
        v.findViewById(R.id.iv_dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only a back key release is handled, and only when required; every other key, and
                // back when not required, returns false so default handling runs and a
                // non-required dialog cancels.
                if (isShowing()) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getAction() == KeyEvent.ACTION_UP) { // 按键松开
                            if (required) {
                                if (listener != null) {
                                    dialog.dismiss();
                                    listener.onBackPressed();
                                }
                                // Returns true even with no listener, so a required dialog then
                                // stays open on back.
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onAction() {

    }
}
