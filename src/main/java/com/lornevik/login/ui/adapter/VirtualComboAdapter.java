/*
 * Binds combo offers to rows with a square rounded image, a name and a cost in LGP. The image is
 * sized and loaded only after layout, because its width is unknown before then.
 */
package com.lornevik.login.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.login.R;
import com.lornevik.login.net.response.info.VirtualComboInfo;

import app.util2.ImageLoader2;
import app.util.ScreenUtils;

public class VirtualComboAdapter extends BaseQuickAdapter<VirtualComboInfo, BaseViewHolder> {
    public final Context context;

    public VirtualComboAdapter(Context context) {
        super(R.layout.login_iptv_combo_item);
        this.context = context;
    }


    @Override
    public void convert(BaseViewHolder helper, VirtualComboInfo item) {
        ImageView imgCombo = helper.getView(R.id.iv_combo_image);
        imgCombo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams lp = imgCombo.getLayoutParams();
                // Setting the height to the measured width makes the image square, so an image 300
                // pixels wide becomes 300 pixels high.
                lp.height = imgCombo.getWidth();
                // Corners are rounded by 10 dp, converted to pixels for the current screen.
                ImageLoader2.getInstance().loadRoundedImage(context, imgCombo, item.goods_image, ScreenUtils.dp2px(context, (float) 10));
                imgCombo.setLayoutParams(lp);
                // Removing the listener after its first run stops the resize and the image load
                // from repeating on each later layout pass.
                imgCombo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        helper.setText(R.id.tv_combo_name, item.goods_name);
        helper.setText(R.id.tv_combo_cost, item.long_coin + " LGP");
    }
}
