/*
 * Abstract dialog whose onCreate runs a fixed template: inflate getLayoutId(), pass the view to
 * initView, set it as content, bind ButterKnife, then let subclasses adjust the Window and its
 * LayoutParams before they are written back. Subclasses supply the layout and the DialogCallback
 * action; the three hooks are optional.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

public abstract class BaseDialog extends Dialog  implements DialogCallback {

    public Context context;


    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // context is set only here, so it stays null before onCreate.
        context = getContext();

        View view = View.inflate(context, getLayoutId(), null);

        // Runs before setContentView and ButterKnife binding, so bound fields are still unset
        // inside initView.
        initView(view);

        setContentView(view);

        ButterKnife.bind(this);

        Window window = getWindow();

        configureWindow(window);

        WindowManager.LayoutParams layoutParams = window.getAttributes();

        configureLayoutParams(layoutParams);

        // Changes made in configureLayoutParams take effect only through this call.
        window.setAttributes(layoutParams);

    }

    /**
     * 提供layout id
     */
    public abstract int getLayoutId();

    /**
     * 装载view
     */
    public void initView(View view) {

    }

    /**
     * 自定义配置Window
     */
    public void configureWindow(Window window) {

    }

    /**
     * dialog显示样式
     */
    public void configureLayoutParams(WindowManager.LayoutParams layoutParams) {

    }
}
