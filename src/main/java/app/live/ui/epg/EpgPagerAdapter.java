/*
 * Shows EPG programs as swipeable pages, one per EpgItem, each page a vertical RecyclerView that
 * lists that item's programs through EpgAdapter. Page titles join a weekday string resource with
 * the item's day of month. A click on a program is reported to the optional listener as the page
 * index and the row index within that page.
 */
package app.live.ui.epg;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.live.R;
import com.lornevik.live.net.response.info.Epg;
import com.lornevik.live.net.response.info.EpgItem;
import com.lornevik.live.ui.adapter.EpgAdapter;

import java.util.List;

/**
 * EPG ViewPager adapter for displaying EPG programs grouped by date
 */
public class EpgPagerAdapter extends PagerAdapter {

    public interface OnEpgItemClickListener{
        void onEpgItemClick(int pagePos, int itemPos);
    }

    public Context context;
    public List<EpgItem> epgItems;
    
    /**
     * Read when a click happens, not when a page is built, so setting it after pages exist still
     * takes effect; while null, clicks are ignored.
     */
    public OnEpgItemClickListener listener;

    public EpgPagerAdapter(Context context, List<EpgItem> epgItems) {
        this.context = context;
        this.epgItems = epgItems;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages; instantiateItem and getPageTitle index the list directly,
        // so they rely on being called only for positions below this count.
        return epgItems == null ? 0 : epgItems.size();
    }

    /**
     * This holds because instantiateItem(container, pagePos) returns the RecyclerView itself as the page key.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int pagePos) {
        // Each instantiation builds a new RecyclerView and adapter; nothing is reused between
        // pages.
        RecyclerView recyclerView = new RecyclerView(context);
        
        // Create adapter for this page's EPG data
        BaseQuickAdapter<Epg, BaseViewHolder> adapter = 
                new EpgAdapter(epgItems.get(pagePos).list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if(listener != null){
                    // pagePos is captured from this instantiation, so a click reports the page its
                    // row belongs to; for example, row 2 on page 1 gives (1, 2).
                    listener.onEpgItemClick(pagePos, i);
                }
            }
        });
        
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        
        // The view is added before it is returned so that destroyItem(container, position, object) can later
        // remove the same instance.
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the RecyclerView returned by instantiateItem, so removing it as a View
        // detaches exactly that page.
        container.removeView((View) object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return getDayLabel(epgItems.get(position).what_day, epgItems.get(position).day_of_month);
    }

    /**
     * Maps dayOfWeek 0 to 6 onto seven string resources starting with live_sun and appends
     * dayOfMonth unchanged; for example, 1 and "12" give the live_mon string followed by "12". Any
     * other dayOfWeek gives an empty title and drops dayOfMonth.
     */
    private String getDayLabel(int dayOfWeek, String dayOfMonth) {
        String dayName;
        switch (dayOfWeek) {
            case 0:
                dayName = context.getString(R.string.live_sun);
                break;
            case 1:
                dayName = context.getString(R.string.live_mon);
                break;
            case 2:
                dayName = context.getString(R.string.live_the);
                break;
            case 3:
                dayName = context.getString(R.string.live_wes);
                break;
            case 4:
                dayName = context.getString(R.string.live_thu);
                break;
            case 5:
                dayName = context.getString(R.string.live_fri);
                break;
            case 6:
                dayName = context.getString(R.string.live_sat);
                break;
            default:
                return "";
        }
        return dayName + dayOfMonth;
    }

    public void setListener(OnEpgItemClickListener listener) {
        this.listener = listener;
    }
}
