/*
 * Gives dialogs on the shared dialog base the Bll_BaseDialog theme unless a caller passes another
 * theme.
 */
package app.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lornevik.bll.R;

public abstract class BaseDialog extends app.ui.dialog2.BaseDialog {

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.Bll_BaseDialog);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
