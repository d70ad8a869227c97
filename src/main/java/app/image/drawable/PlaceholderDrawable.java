/*
 * Draws a fallback image by filling the whole canvas with an error-background colour and centring
 * a bitmap icon on it. The icon is halved when it would not fit or is wider than a third of the
 * bounds. onBoundsChange caches the bounds size and draw reads it, so until bounds are set both
 * sizes are zero and the icon is halved and placed from the canvas origin.
 */
package app.image.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornevik.bll.R;

/**
 * <b>描述：</b>glide 兜底图<br/>
 */
public class PlaceholderDrawable extends Drawable {

    /**
     * Used only to reach resources for the background colour and the icon.
     */
    public Context context;
    public Paint paint;
    public int viewWidth;
    public int viewHeight;

    public PlaceholderDrawable(Context context) {
        this.context = context;
        paint = new Paint();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        viewWidth = bounds.width();
        viewHeight = bounds.height();

    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawColor(context.getResources().getColor(R.color.bll_img_error_bg));
        // The icon is decoded again on every draw call, and no decoded copy is kept.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.place_holder_icon);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The icon is halved once, and only once. With a 120-pixel icon in 300-pixel bounds, 360 >
        // 300, so it becomes 60. In 500-pixel bounds it stays 120 and sits at left (500-120)/2 =
        // 190. A halved icon can still be larger than very small bounds.
        if (((viewWidth - w) / 2) < 0 || ((viewHeight - h) / 2) < 0 || w * 3 > viewWidth) {
            w = (int) (w * 0.5);
            h = (int) (h * 0.5);
        }
        int left = (viewWidth - w) / 2;
        int top = (viewHeight - h) / 2;
        int right = left + w;
        int bottom = top + h;
        // A null source rect draws the whole bitmap, scaled into the computed rectangle.
        canvas.drawBitmap(bitmap, null, new RectF(left, top, right, bottom), paint);
    }

    /**
     * Alpha and colour filters are ignored, so the paint is never changed after construction.
     */
    @Override
    public void setAlpha(int alpha) { }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) { }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
