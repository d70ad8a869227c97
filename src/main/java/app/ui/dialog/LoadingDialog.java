/*
 * Shows the bll_dialog_loading_layout progress view as a dialog with no action of its own.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import com.lornevik.bll.R;

public class LoadingDialog extends app.ui.dialog2.BaseDialog {
    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bll_dialog_loading_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside taps are ignored, but the back key still cancels it.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    @Override
    public void onAction() {

    }
}
