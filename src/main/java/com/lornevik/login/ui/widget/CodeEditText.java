/*
 * An EditText drawn as a row of equal boxes with one character centered in each, for entering
 * codes. Attributes set the box count, which is also the input length limit, the gap after each
 * box, and the frame drawable. onMeasure divides the width among the boxes. onDraw first paints
 * every frame in the enabled state, then paints the box at the next input position in the focused
 * state, and finally draws the characters on top. The native background, cursor and long-click are
 * turned off, so only this custom drawing is visible.
 */
package com.lornevik.login.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import app.util.Logger;

import com.lornevik.login.R;

public class CodeEditText extends AppCompatEditText {
    public static final int DEFAULT_CODE_LENGTH = 6;
     //文本框像素宽度
    public int charWidth;
    public int codeLength;
    public Drawable frameDrawable;
    //文本框显示范围
    public final Rect textBounds = new Rect();
    public int itemMargin; //item 间隔

    public CodeEditText(@NonNull Context context) {
        super(context);
        readAttributes(context, null);
    }

    public CodeEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CodeEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    //处理属性值
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CodeEditText);
        // The default is DEFAULT_CODE_LENGTH. This value also becomes the input
        // length limit.
        codeLength = typedArray.getInt(R.styleable.CodeEditText_codeLength, DEFAULT_CODE_LENGTH);
        // getDimensionPixelSize already returns whole pixels, and the fallback is the dpi_10
        // dimension.
        float marginEnd = typedArray.getDimensionPixelSize(R.styleable.CodeEditText_marginEnd, context.getResources().getDimensionPixelSize(R.dimen.dpi_10));
        itemMargin = (int) marginEnd;
        frameDrawable = context.getDrawable(R.color.login_3d3d3d);
        // The frameBg attribute takes priority; when it is absent, the login_3d3d3d color drawable
        // is used.
        frameDrawable = typedArray.getDrawable(R.styleable.CodeEditText_frameBg);
        if (frameDrawable == null) {
            frameDrawable = context.getDrawable(R.color.login_3d3d3d);
        }
        typedArray.recycle();
        // setFilters replaces any filters set before, so this single length filter decides the
        // maximum input.
        setMaxLength(codeLength);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
    }

    //画文字
    private void drawCodeText(Canvas canvas) {
        int restoreCount = canvas.getSaveCount();
        canvas.translate(0, 0);
        //用来绘制的每一个字符的坐标
        int len = getEditableText().length();
        for (int index = 0; index < len; index++) {
            String charText = String.valueOf(getEditableText().charAt(index));
            TextPaint textPaint = getPaint();
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setColor(getCurrentTextColor());
            textPaint.setTextSize(getTextSize());
            textPaint.getTextBounds(charText, 0, 1, textBounds);
            // Centers the glyph in its box: with charWidth 90, margin 20, index 2 and a glyph
            // bounds centerX of 20, x = 110 * 2 + 45 - 20 = 245.
            int x = (charWidth + itemMargin) * index + charWidth / 2 - (int) textBounds.centerX();
            // Puts the baseline half a glyph height below the middle of the canvas, so the glyph
            // sits roughly centered vertically.
            int y = canvas.getHeight() / 2 + textBounds.height() / 2;
            canvas.drawText(charText, x, y, textPaint);
        }
        Logger.log("draw Text");

        canvas.restoreToCount(restoreCount);
    }

    //画框框
    private void drawFrames(Canvas canvas) {
        //存储当前画布的状态
        int restoreCount = canvas.getSaveCount();
        canvas.save();
        textBounds.left = 0; //初始化偏移
        textBounds.top = 0; //初始化偏移
        textBounds.right = charWidth;
        textBounds.bottom = getMeasuredHeight();
        // Each frame is drawn at the current origin, and then the canvas is shifted by charWidth +
        // itemMargin, so box i starts at i * (charWidth + itemMargin); restoreToCount below
        // removes all of these shifts together.
        for (int i = 0; i < codeLength; i++) {
            frameDrawable.setBounds(textBounds);
            frameDrawable.setState(new int[]{android.R.attr.state_enabled});
            frameDrawable.draw(canvas);
            float currentOffset = textBounds.right + itemMargin;
            canvas.save();
            canvas.translate(currentOffset, 0);
        }
        //恢复画布。和canvas.save()是对应
        canvas.restoreToCount(restoreCount);
        //画布偏移0
        canvas.translate(0, 0);
        // The box after the last entered character is highlighted: with 2 characters, 90-pixel
        // boxes and a 20-pixel margin, it spans from 220 to 310.
        int position = Math.max(0, getEditableText().length());
        textBounds.left = charWidth * position + itemMargin * position;
        textBounds.right = textBounds.left + charWidth;

        frameDrawable.setState(new int[]{android.R.attr.state_focused});
        frameDrawable.setBounds(textBounds);
        frameDrawable.draw(canvas);
        Logger.log("draw BG");
    }

    //设置文字最大可输入的最大长度
    private void setMaxLength(int maxLength) {
        // A negative length leaves no filter at all, so there is no limit.
        if (maxLength >= 0) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else {
            setFilters(new InputFilter[]{});
        }
    }



    @Override
    public void onDraw(Canvas canvas) {
        // Frames are drawn before the text so the characters appear on top of the boxes.
        drawFrames(canvas);
        drawCodeText(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer division, so leftover pixels at the right edge stay unused; codeLength must not
        // be 0.
        charWidth = (getMeasuredWidth() - (itemMargin * codeLength)) / codeLength;
    }
}
