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

import d.c.a.b_2;
import d.c.a.l.k.x.e_2;
import d.c.a.l.m.d.a0;
import d.c.a.l.m.d.h_2;
import d.c.a.l.m.d.n_2;

import java.security.MessageDigest;

/**
 * <b>描述：</b>glide加载图片<br/>
 */
public class ImageLoader2 {

    public static ImageLoader2 instance;

    public d.c.a.p.g_2 defaultOptions = createDefaultOptions();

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
        if (imageView == null) {return;}
        b_2.e(context).a(iconUrl).a(defaultOptions).a(imageView);
    }

    /**
     * 使用自定义占位图来加载图片
     */
    public void loadImageWithOptions(Context context, String iconUrl, ImageView imageView) {
        b_2.e(context).a(iconUrl).a(createOptions()).a(imageView);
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
        d.c.a.p.g_2 options = createDefaultOptions().b(new RotateTransform(rotateDegree));
        b_2.e(context).a(iconUrl).a(options).a(imageView);
    }

    /** 默认占位图和错误图 */
    public d.c.a.p.g_2 createOptions() {
        return new d.c.a.p.g_2()
                .c(new PlaceholderDrawable(BaseApplication.getApp()))
                .a(new PlaceholderDrawable(BaseApplication.getApp()))
                .a(DecodeFormat.PREFER_RGB_565);
    }

    /** 使用给定的图片id加载网络图片 */
    public void loadImageWithPlaceholder(Context context, String iconUrl, int phId, ImageView imageView) {
        b_2.e(context).a(iconUrl)
                .a(new d.c.a.p.g_2().e(phId).b(new n_2()))
                .a(imageView);
    }

    /** 直接加载本地资源图片 */
    public void loadResourceImage(Context context, int resId, ImageView iv) {
        b_2.e(context).a(resId)
                .a(new d.c.a.p.g_2().b(new n_2()))
                .a(iv);
    }

    /** 加载圆角图片 */
    public void loadRoundedImage(Context context, ImageView iv, String iconUrl, int roundPx) {
        b_2.e(context).a(iconUrl)
                .a(d.c.a.p.g_2.c(new a0(roundPx)))
                .a(iv);
    }

    /**
     * 默认加载配置
     */
    public d.c.a.p.g_2 createDefaultOptions() {
        return new d.c.a.p.g_2()
                .c(new PlaceholderDrawable(BaseApplication.getApp()))
                .a(new PlaceholderDrawable(BaseApplication.getApp()))
                .b()
                .a(DecodeFormat.PREFER_RGB_565);
    }

    /**
     * 自定义旋转图片的transform
     */
    public static class RotateTransform extends h_2 {
        public float rotateRotationAngle;

        public RotateTransform(float rotateRotationAngle) {
            this.rotateRotationAngle = rotateRotationAngle;
        }

        @Override
        public Bitmap a(@NonNull e_2 pool,
                           @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            Matrix matrix = new Matrix();

            matrix.postRotate(rotateRotationAngle);
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        }

        @Override
        public void a(@NonNull MessageDigest messageDigest) {

        }
    }
}
