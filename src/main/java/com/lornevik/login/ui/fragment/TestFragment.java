/*
 * Displays the tag string given to newInstance in a single text view once the activity is created.
 */
package com.lornevik.login.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lornevik.login.R;
import com.lornevik.login.R2;

import app.ui.base.BaseFragment;

public class TestFragment extends BaseFragment {
    public static final String TAG_KEY = "FRAGMENT_TAG";
    @BindView(R2.id.tv_text)
    public TextView tvText;

    private void showTag() {
        Bundle bundle = getArguments();
        // Without arguments the text view keeps its layout text; with arguments but no key,
        // getString returns null and setText shows empty text.
        if (bundle != null) {
            String tag = bundle.getString(TAG_KEY);
            tvText.setText(tag);
        }
    }

    public static TestFragment newInstance(String tag) {
        TestFragment testFragment = new TestFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_KEY, tag);
        testFragment.setArguments(bundle);
        return testFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_fragment_test;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showTag();
    }
}
