/*
 * ViewPager adapter that shows a list of image or video items. Each page is an inflated layout:
 * the item's picture is loaded by ImageLoader2, and a video badge appears only for TYPE_VIDEO
 * items. The page view itself serves as the key object, so isViewFromObject compares identity and
 * destroyItem removes that same view. Tapping a page reports its position, type and URL to the
 * optional listener.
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

public class ImagePagerAdapter extends PagerAdapter {

    public Context context;
    public OnImageClickListener listener;

    public List<ImageItem> items;

    public ImagePagerAdapter(Context context, List<ImageItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager requests none.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.login_detail_img_or_video, null);
        ImageView imageIcon = view.findViewById(R.id.iv_icon);
        ViewGroup videTagContainer = view.findViewById(R.id.rl_video_tag);
        // FIT_XY stretches the picture to fill the view regardless of its aspect ratio.
        imageIcon.setScaleType(ImageView.ScaleType.FIT_XY);

        final ImageItem item = items.get(position);
        // Only an exact TYPE_VIDEO value shows the badge; TYPE_IMAGE or any other value hides it.
        videTagContainer.setVisibility(item.type == ImageItem.TYPE_VIDEO ? View.VISIBLE : View.GONE);
        ImageLoader2.getInstance().loadImage(context, item.url, imageIcon);

        container.addView(view);

        // The listener field is read at tap time, so a later setListener call also applies to
        // pages already created.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick(position, item.type, item.url);
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(int position, int type, String url);
    }

    public static class ImageItem {
        public static final int TYPE_IMAGE = 1;
        /**
         * The two types are distinct bit values, 1 and 2.
         */
        public static final int TYPE_VIDEO = 1 << 1;

        public int type;
        public String url;

        public ImageItem(int type, String url) {
            this.type = type;
            this.url = url;
        }
    }
}
