/*
 * A confirm dialog with title, optional subtitle, and cancel, confirm and close controls, laid out
 * from bll_dialog_view. Callers set title, subtitle and listener before the view is built, since
 * initView reads them once; required makes it uncancelable and hides the cancel button.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lornevik.bll.R;

public class CommonDialog extends app.ui.dialog2.BaseDialog {
    public String title, subtitle;
    public boolean required;

    public void setDialogTitle(String title) {
        this.title = title;
    }

    public void setDialogSubtitle(String subtitle){
        this.subtitle = subtitle;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm(Dialog dialog);
    }

    public ConfirmListener listener;

    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, boolean required) {
        super(context);
        this.required = required;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bll_dialog_view;
    }


    @Override
    public void initView(View layout) {
        // With required set, back and outside taps won't cancel it, but the close icon still
        // dismisses.
        setCancelable(!required);
        ((TextView) layout.findViewById(R.id.tv_dialog_title)).setText(title);
        TextView subtitleTv = layout.findViewById(R.id.tv_dialog_subtitle);
        subtitleTv.setText(subtitle);
        // An empty or null subtitle hides its row instead of leaving a blank line.
        subtitleTv.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        TextView cancelTv = layout.findViewById(R.id.tv_dialog_cancel);
        if (required) {//取消按钮隐藏
            cancelTv.setVisibility(View.GONE);
        }
        layout.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        layout.findViewById(R.id.tv_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the confirm tap does nothing and the dialog stays open; with
                // one, the dialog is dismissed first and then onConfirm receives this dialog.
                if (listener != null) {
                    dismiss();
                    listener.onConfirm(CommonDialog.this);
                }
            }
        });
        layout.findViewById(R.id.iv_dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onAction() {

    }
}
