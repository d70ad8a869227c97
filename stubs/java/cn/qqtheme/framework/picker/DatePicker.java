// Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework, not served): the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog holding the caller's header and footer views around Android's own date picker. Months
 * and days are 1-based here, as the caller passes them; the selected parts come back as text,
 * month and day with two digits. The wheel styling calls have no counterpart in Android's picker
 * and change nothing.
 */
public class DatePicker {

    private final Activity activity;
    private final Dialog dialog;
    private final android.widget.DatePicker picker;
    private View headerView;
    private View footerView;
    private int backgroundColor;
    private boolean built;

    public DatePicker(Activity activity) {
        this.activity = activity;
        this.dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.picker = new android.widget.DatePicker(activity);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setHeaderView(View view) {
        this.headerView = view;
    }

    public void setFooterView(View view) {
        this.footerView = view;
    }

    public void setGravity(int gravity) {
        dialog.getWindow().setGravity(gravity);
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setTopLineVisible(boolean visible) {
    }

    /**
     * The year, month and day labels are ignored in this stub, whereas AndroidPicker shows each
     * label beside its wheel.
     */
    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
    }

    public void setUseWeight(boolean useWeight) {
    }

    public void setDividerColor(int color) {
    }

    public void setTextColor(int focusColor, int normalColor) {
    }

    public void setResetWhileWheel(boolean reset) {
    }

    public void setRangeStart(int year, int month, int day) {
        picker.setMinDate(timeOf(year, month, day));
    }

    public void setRangeEnd(int year, int month, int day) {
        picker.setMaxDate(timeOf(year, month, day));
    }

    public void setSelectedItem(int year, int month, int day) {
        picker.updateDate(year, month - 1, day);
    }

    public String getSelectedYear() {
        return String.valueOf(picker.getYear());
    }

    public String getSelectedMonth() {
        return String.format(Locale.US, "%02d", picker.getMonth() + 1);
    }

    public String getSelectedDay() {
        return String.format(Locale.US, "%02d", picker.getDayOfMonth());
    }

    public void show() {
        if (!built) {
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(backgroundColor);
            if (headerView != null) {
                root.addView(headerView);
            }
            root.addView(picker);
            if (footerView != null) {
                root.addView(footerView);
            }
            dialog.setContentView(root);
            built = true;
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private static long timeOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }
}
