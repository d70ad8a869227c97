/*
 * Draws a round avatar: a bitmap clipped to a circle, surrounded by a border ring, and, when the
 * view is highlighted, three fading halo rings outside it. onSizeChanged computes the circle's
 * geometry and decodes the placeholder image; onDraw shows the placeholder until loadImage
 * receives a bitmap from Glide and marks it as loaded. setHighlighted switches the halos on or off
 * and changes the border color between white and highlightColor.
 */
package com.lornevik.login.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornevik.login.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class UserIconView extends View {

    public static final float BORDER_WIDTH = 8;
    public static final float HALO_STROKE_WIDTH = 4;
    public static final float HALO_SPACING = 20;
    public static final int HALO_COUNT = 3;

    public final Paint paint = new Paint();
    public boolean highlighted = false;
    public boolean loaded = false;
    public Path clipPath = new Path();

    public final int highlightColor = Color.parseColor("#F7D0A0");
    public final int borderColor = Color.parseColor("#ffffff");

    public Bitmap placeholderBitmap;
    public Bitmap avatarBitmap;
    public RectF avatarBounds;
    public Rect srcRect;

    public float centerX;
    public float centerY;
    public float radius;

    public UserIconView(Context context) {
        super(context);
        initPaint();
    }

    public UserIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public UserIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0);

        if (highlighted) { //已经选中，画光晕
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            paint.setStrokeWidth(HALO_STROKE_WIDTH);
            // The alpha is set after setColor, because setColor also replaces the alpha.
            paint.setAlpha(80);
            for (int i = 1; i <= HALO_COUNT; i++) {
                // For a radius of 100 the rings fall at 122, 146 and 170.
                float r = radius + HALO_SPACING * i + 4 * (i - 1) + BORDER_WIDTH / 4;
                // The alpha compounds from one ring to the next: 80 becomes 64, then 38, then 15,
                // so the outer rings fade out.
                paint.setAlpha((int) (paint.getAlpha() * (1 - i * 0.2f)));
                canvas.drawCircle(centerX, centerY, r, paint);
            }
            paint.setAlpha(255);
        }
        //绘制内层圆形
        Bitmap bitmap = loaded ? avatarBitmap : placeholderBitmap;
        if (bitmap == null) {
            return;
        }
        srcRect.setEmpty();
        srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());

        // The offscreen layer confines the circular clip and the bitmap drawing to avatarBounds,
        // and it is removed again before the border is drawn.
        int restore = canvas.saveLayer(avatarBounds, paint, Canvas.ALL_SAVE_FLAG);
        clipPath.reset();
        // The clip stops BORDER_WIDTH inside the radius, so the image ends where the border ring
        // begins.
        clipPath.addCircle(centerX, centerY, radius - BORDER_WIDTH, Path.Direction.CCW);
        canvas.clipPath(clipPath);

        canvas.drawBitmap(bitmap, srcRect, avatarBounds, paint);
        canvas.restoreToCount(restore);

        //绘制外层边框
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(highlighted ? highlightColor : Color.WHITE);
        paint.setStrokeWidth(BORDER_WIDTH);
        // A stroke of width 8 centered at radius - 4 covers the band from radius - 8 to radius,
        // which meets the clipped image exactly.
        canvas.drawCircle(centerX, centerY, radius - BORDER_WIDTH / 2, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The 144-pixel padding leaves 72 pixels on each side; the outer halo at radius + 70, with
        // half of its 4-pixel stroke, reaches exactly to the edge. For 400 x 300, radius = 78 and
        // the center is at (150, 150), which is in the left square of the view.
        float size = Math.min(w, h);
        float padding = 144;
        radius = (size - padding) / 2;
        centerX = size / 2;
        centerY = size / 2;
        // The placeholder is decoded again on every size change, and srcRect and avatarBounds are
        // first created here, so drawing relies on a size having been set.
        placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_user);
        srcRect = new Rect();
        avatarBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    private void initPaint() {
        paint.setAntiAlias(true);
    }

    public void loadImage(String url) {
        // The bitmap arrives later through the callback; until then onDraw keeps showing the
        // placeholder, and invalidate redraws the view with the avatar once it is ready.
        Glide.with(getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                loaded = true;
                avatarBitmap = resource;
                invalidate();
            }
        });
    }

    public void setHighlighted(boolean isHighlighted) {
        this.highlighted = isHighlighted;
        invalidate();
    }
}
