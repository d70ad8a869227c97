// Stand-in for imgsel 2.x (com.yuyh.library.imgsel, not served): the members this app calls.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

/** Shows one image path in an ImageView. */
public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
