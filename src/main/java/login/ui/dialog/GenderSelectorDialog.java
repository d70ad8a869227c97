/*
 * Dialog for picking a gender code with three radio buttons. The code passed to the constructor
 * preselects a button through checkedRadioId. The first change of selection stores the new code,
 * reports it to the optional listener and closes the dialog.
 */
package login.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import app.ui.dialog2.BaseDialog;
import app.util.ScreenUtils;

import com.lornevik.login.R;

public class GenderSelectorDialog extends BaseDialog {
    /**
     * Codes used here are 0 for female, 1 for male and 2 for the secrecy option. Any other value
     * preselects the secrecy button but stays stored until the user picks.
     */
    public int gender;

    public GenderSelectedListener listener;

    public GenderSelectorDialog(Context context, int gender) {
        super(context);
        this.gender = gender;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_dialog_gender_selector;
    }

    @Override
    public void initView(View view) {
        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        radioGroup.check(checkedRadioId());

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Starts from the current code, so an unrecognised checked id leaves it unchanged.
                // For example, tapping rb_male sets g to 1 and reports 1.
                int g = gender;
                if (checkedId == R.id.rb_secrecy) {
                    g = 2;
                } else if (checkedId == R.id.rb_male) {
                    g = 1;
                } else if (checkedId == R.id.rb_female) {
                    g = 0;
                }

                gender = g;
                if (listener != null) {
                    listener.onGenderSelected(g);
                }
                // check() runs before this listener is attached, so the initial preselection
                // neither reports a value nor dismisses the dialog.
                dismiss();
            }
        });
    }

    @Override
    public void configureWindow(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        // A fixed width of 312 dp is converted to pixels for the current screen density.
        lp.width = ScreenUtils.dpToPx(getContext(), 312.0F);
        window.setAttributes(lp);
    }

    @Override
    public void onAction() {
    }

    private int checkedRadioId() {
        switch (gender) {
            case 0:
                return R.id.rb_female;
            case 1:
                return R.id.rb_male;
            case 2:
            default:
                return R.id.rb_secrecy;
        }
    }

    public void setListener(GenderSelectedListener listener) {
        this.listener = listener;
    }

    public interface GenderSelectedListener {
        void onGenderSelected(int gender);
    }
}
