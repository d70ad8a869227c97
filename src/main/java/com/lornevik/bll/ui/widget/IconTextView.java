/*
 * Text view whose characters render through iconfont.ttf loaded from the app's assets. Every
 * constructor calls the private helper right after the super constructor, so each instance loads
 * the font once for itself and displays glyphs according to the characters set as its text.
 */
package com.lornevik.bll.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class IconTextView extends AppCompatTextView {
    public IconTextView(Context context) {
        super(context);
        setTypeface(context);
    }

    /**
     * Overloads the inherited setTypeface(Typeface) by taking a Context; it builds the font and
     * hands it to that inherited method.
     */
    private void setTypeface(Context context) {
        // Typeface.createFromAsset throws a RuntimeException if the asset cannot be found, so a
        // missing font file fails view construction.
        Typeface iconFont = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
        setTypeface(iconFont);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(context);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(context);
    }

}
