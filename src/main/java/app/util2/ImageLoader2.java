/*
 * Wraps Glide requests that load a URL or resource into an ImageView, using a few preset option
 * sets. The sets are a centre-cropped RGB_565 default with PlaceholderDrawable as placeholder and
 * error image, the same without the crop, a circle crop, rounded corners, and a fixed rotation. A
 * lazily created shared instance builds defaultOptions once at construction. The other methods
 * build fresh RequestOptions on each call. Every load starts with Glide.with(context), so the
 * request follows that context's lifecycle.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DecodeFormat;

import app.base2.BaseApplication;
import app.image.drawable.PlaceholderDrawable;
import app.util.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

/**
 * <b>描述：</b>glide加载图片<br/>
 */
public class ImageLoader2 {

    /**
     * Set by the first getInstance call and returned unchanged afterwards.
     */
    public static ImageLoader2 instance;

    /**
     * Built once per instance and shared by every loadImage call.
     */
    public RequestOptions defaultOptions = createDefaultOptions();

    /** ImageUtils单例 获取属性 */
    public static ImageLoader2 getInstance() {
        /* 对象不存在时 */
        if (instance == null) {
            instance = new ImageLoader2();
            Logger.log("create ImageUtils instance");
        }
        /* 返回单例 */
        return instance;
    }

    /**
     * 普通加载图片
     */
    public void loadImage(Context context, String iconUrl, ImageView imageView) {
        // A null view ends the call before any request is started.
        if (imageView == null) {return;}
        Glide.with(context).load(iconUrl).apply(defaultOptions).into(imageView);
    }

    /**
     * 使用自定义占位图来加载图片
     */
    public void loadImageWithOptions(Context context, String iconUrl, ImageView imageView) {
        Glide.with(context).load(iconUrl).apply(createOptions()).into(imageView);
    }

    /**
     * 加载旋转的固定角度的图片
     * @param context context
     * @param iconUrl url
     * @param imageView imageview
     * @param rotateDegree 需要设置的角度
     */
    public void loadRotatedImage(Context context, String iconUrl, ImageView imageView, float rotateDegree) {
        if (imageView == null) {return;}
        // A fresh option set is built here, so the rotation is added only to this request and not
        // to the shared defaultOptions.
        RequestOptions options = createDefaultOptions().transform(new RotateTransform(rotateDegree));
        Glide.with(context).load(iconUrl).apply(options).into(imageView);
    }

    /** 默认占位图和错误图 */
    public RequestOptions createOptions() {
        // Gives the same placeholder, error image and RGB_565 format as createDefaultOptions, but
        // without centre crop. Placeholder and error each get their own PlaceholderDrawable
        // instance.
        return new RequestOptions()
                .placeholder(new PlaceholderDrawable(BaseApplication.getApp()))
                .error(new PlaceholderDrawable(BaseApplication.getApp()))
                .format(DecodeFormat.PREFER_RGB_565);
    }

    /** 使用给定的图片id加载网络图片 */
    public void loadImageWithPlaceholder(Context context, String iconUrl, int phId, ImageView imageView) {
        // phId is a drawable resource id used as the placeholder. No error image is set, and the
        // result is circle-cropped.
        Glide.with(context).load(iconUrl)
                .apply(new RequestOptions().placeholder(phId).transform(new CircleCrop()))
                .into(imageView);
    }

    /** 直接加载本地资源图片 */
    public void loadResourceImage(Context context, int resId, ImageView iv) {
        // resId is passed straight to Glide, which loads the local resource and circle-crops it.
        Glide.with(context).load(resId)
                .apply(new RequestOptions().transform(new CircleCrop()))
                .into(iv);
    }

    /** 加载圆角图片 */
    public void loadRoundedImage(Context context, ImageView iv, String iconUrl, int roundPx) {
        // roundPx is the corner radius in pixels, handed to RoundedCorners.
        Glide.with(context).load(iconUrl)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(roundPx)))
                .into(iv);
    }

    /**
     * 默认加载配置
     */
    public RequestOptions createDefaultOptions() {
        // Like createOptions but with centre crop added. This is the base for the shared
        // defaultOptions and for the rotated loads.
        return new RequestOptions()
                .placeholder(new PlaceholderDrawable(BaseApplication.getApp()))
                .error(new PlaceholderDrawable(BaseApplication.getApp()))
                .centerCrop()
                .format(DecodeFormat.PREFER_RGB_565);
    }

    /**
     * 自定义旋转图片的transform
     */
    public static class RotateTransform extends BitmapTransformation {
        /**
         * Rotation angle in degrees, passed to Matrix.postRotate.
         */
        public float rotateRotationAngle;

        public RotateTransform(float rotateRotationAngle) {
            this.rotateRotationAngle = rotateRotationAngle;
        }

        @Override
        public Bitmap transform(@NonNull BitmapPool pool,
                           @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            Matrix matrix = new Matrix();

            matrix.postRotate(rotateRotationAngle);
            // The output has the size of the rotated image's bounding box, not outWidth by
            // outHeight. A 200x100 bitmap turned 90 degrees becomes 100x200, while other angles
            // enlarge the canvas. Filtering is on, and the pool is not used.
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

        }
    }
}
