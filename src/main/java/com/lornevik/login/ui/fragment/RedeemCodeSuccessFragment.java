/*
 * Shows a success text passed in through arguments and, on confirm, closes the host activity and
 * opens PersonalCenterActivity. newInstance stores the text under SUCCESS_DESC_KEY, and
 * onActivityCreated reads it back before displaying it.
 */
package com.lornevik.login.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.ui.activity.PersonalCenterActivity;

import app.ui.fragment.BaseFragment;
import app.util.Logger;

import java.util.Observable;

public class RedeemCodeSuccessFragment extends BaseFragment {
    public static final String SUCCESS_DESC_KEY = "success_desc";
    @BindView(R2.id.tv_exchange_result)
    public TextView tvExchangeResult;
    /**
     * Defaults to empty, so a fragment created without arguments only logs an error and leaves the
     * result view as the layout set it.
     */
    public String description = "";

    /***
     * 展示提示信息
     */
    private void showDescription() {
        if (!TextUtils.isEmpty(description)) {
            tvExchangeResult.setText(description);
        } else {
            Logger.error("desc is empty!");
        }
    }

    public static RedeemCodeSuccessFragment newInstance(String description) {
        RedeemCodeSuccessFragment fragment = new RedeemCodeSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SUCCESS_DESC_KEY, description);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_fragment_redeem_code_success;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // getString can still return null if the key maps to null; TextUtils.isEmpty treats that
        // like an empty string in showDescription.
        if (bundle != null && bundle.containsKey(SUCCESS_DESC_KEY)) {
            description = bundle.getString(SUCCESS_DESC_KEY);
        }
        showDescription();
    }

    @OnClick(R2.id.tv_confirm)
    public void tvConfirm() {
        // finish only marks the activity to close, so requireActivity still returns it on the next
        // line and it can start the new screen.
        requireActivity().finish();
        requireActivity().startActivity(new Intent(requireActivity(), PersonalCenterActivity.class));
    }

    @Override
    public void update(Observable o, Object arg) {

    }
}
