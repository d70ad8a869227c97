/*
 * Bottom-sheet dialog offering two device actions plus cancel. initView wires each option so a tap
 * first dismisses the dialog and then forwards to the optional DeviceOperateListener.
 * configureWindow pins the window to the bottom of the screen at full width over a transparent
 * background.
 */
package login.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.ui.dialog2.BaseDialog;
import app.util.ScreenUtils;

import com.lornevik.login.R;

public class DeviceOperateDialog extends BaseDialog {

    /**
     * Set through setListener before the user taps; while it is null, the two actions only close
     * the dialog.
     */
    public DeviceOperateListener listener;

    public DeviceOperateDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_dialog_device_operate;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        TextView setNote = view.findViewById(R.id.tv_set_note);
        setNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the dialog closes even if the listener
                // throws.
                dismiss();
                if (listener != null) {
                    listener.onSetNote();
                }
            }
        });

        TextView unbind = view.findViewById(R.id.tv_unbind);
        unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.unbind();
                }
            }
        });

        TextView cancel = view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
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
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.login_transparent)));
        WindowManager.LayoutParams lp = window.getAttributes();
        // The first entry of the returned screen size becomes the window width, which stretches
        // the sheet across the screen.
        lp.width = ScreenUtils.getScreenSize(context)[0];
        window.setAttributes(lp);
    }

    /**
     * Callbacks that run after the dialog has dismissed itself, one for each action row.
     */
    public interface DeviceOperateListener {
        void onSetNote();

        void unbind();
    }

    public void setListener(DeviceOperateListener listener) {
        this.listener = listener;
    }
}
