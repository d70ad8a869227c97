package com.lornevik.login.ui.loader;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import d.c.a.b_2;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path is handed on as given, whatever its type.
        b_2.e(context).a(path).a(imageView);
    }
}
