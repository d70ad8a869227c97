/*
 * Lets the banner library show its images through Glide: each path or object the banner gives is
 * loaded with a Glide request tied to the given context and placed into the given ImageView.
 */
package com.lornevik.login.ui.loader;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import com.bumptech.glide.Glide;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
