/*
 * Supplies the load-more footer of a BaseRecyclerViewAdapterHelper list with its layout and the
 * ids of its loading, failed and finished views.
 */
package app.ui.player;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.lornevik.vod.R;

public class VodLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.vod_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
