/*
 * Prompts the user to log in with a fixed-size, centred dialog from bll_login_need. Its login
 * button opens the login route, while an underlined look-elsewhere link and a close icon just
 * dismiss it. Everything is wired in the constructor, so each new instance is ready to show.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.route.LoginNavigator;
import app.route.RoutePaths;

import com.lornevik.bll.R;

public class LoginRequiredDialog extends Dialog {

    public Context context;

    public LoginRequiredDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        Window window = getWindow();
        // The no-title feature must be requested before setContentView below, or Android throws.
        if (null != window) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = View.inflate(context, R.layout.bll_login_need, null);
        setContentView(view);
        TextView tvLookOther = view.findViewById(R.id.tv_look_other);
        tvLookOther.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tvLookOther.getPaint().setAntiAlias(true);//抗锯齿
        tvLookOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ImageView ivClose = view.findViewById(R.id.iv_delete);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        TextView btToLogin = view.findViewById(R.id.btn_to_login);
        btToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginNavigator.navigateTo(RoutePaths.LOGIN_LOGIN);
                dismiss();
            }
        });
        // Outside taps don't close it, though back still cancels, since a Dialog is cancelable by
        // default.
        setCanceledOnTouchOutside(false);
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // Size comes from the dpi_255 and dpi_266 dimension resources rather than from the
            // layout.
            params.width = context.getResources().getDimensionPixelSize(R.dimen.dpi_255);
            params.height = context.getResources().getDimensionPixelSize(R.dimen.dpi_266);
            // Clearing the window background leaves only the layout's own drawing, without the
            // theme's frame.
            window.setBackgroundDrawable(null);
            window.setAttributes(params);
        }
    }
}
