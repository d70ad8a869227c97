/*
 * ViewPager adapter that builds one padded ImageView per URL and loads the picture through
 * ImageLoader2. The ImageView is returned as the page key, which lets isViewFromObject match by
 * identity and destroyItem remove it from the container.
 */
package login.ui.image;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.util2.ImageLoader2;

import com.lornevik.login.R;

import java.util.List;

public class ImageStripAdapter extends PagerAdapter {

    public List<String> urls;
    public Context context;

    public ImageStripAdapter(List<String> urls, Context context) {
        this.urls = urls;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero pages.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // The padding is read from a dimension resource, so it scales with screen density.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dpi_5);
        imageView.setPadding(padding, padding, padding, padding);

        String url = urls.get(position);
        ImageLoader2.getInstance().loadImage(context, url, imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
