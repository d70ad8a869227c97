/*
 * Shows the string passed to newInstance in one TextView, reading it from the fragment arguments
 * once the activity is created.
 */
package com.lornevik.live.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lornevik.live.R;
import com.lornevik.live.R2;

import app.ui.base.BaseFragment;

public class TestVodFragment extends BaseFragment {
    public static final String ARG_FRAGMENT_TAG = "FRAGMENT_TAG";
    @BindView(R2.id.tv_text)
    public TextView tvText;

    /**
     * With no arguments, the text view keeps its layout text; a missing key gives null, which
     * TextView shows as empty.
     */
    private void showFragmentTag() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String tag = bundle.getString(ARG_FRAGMENT_TAG);
            tvText.setText(tag);
        }

    }

    public static TestVodFragment newInstance(String tag) {

        TestVodFragment testVodFragment = new TestVodFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_FRAGMENT_TAG, tag);
        testVodFragment.setArguments(bundle);
        return testVodFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_fragment_test;
    }

    /**
     * tvText must already be bound when showFragmentTag runs, because it writes straight to that
     * view.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showFragmentTag();
    }
}
