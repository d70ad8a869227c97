/*
 * Text view that draws its text in the icon font from the app's assets, set in every constructor
 * so views built in code and views inflated from layouts look the same.
 */
package com.lornevik.live.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class IconTextView extends AppCompatTextView {

    public IconTextView(Context context) {
        super(context);
        setTypeface(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(context);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(context);
    }

    /**
     * Loads the asset again for each instance, and createFromAsset throws if the file is missing.
     */
    private void setTypeface(Context context) {
       setTypeface(Typeface.createFromAsset(context.getAssets(), "iconfont.ttf"));
    }

}
