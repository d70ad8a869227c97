/*
 * Collects a redeem code, checks its length locally and hands it to the presenter; results come
 * back through showRedeemResult or onRedeemError.
 */
package com.lornevik.login.ui.fragment;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.net.response.info.RedeemCodeInfo;
import com.lornevik.login.ui.activity.RedeemCodeActivity;

import app.redeem.RedeemCodeContract;
import app.redeem.RedeemCodePresenterImpl;
import app.ui.base.MvpFragment;
import app.util.ToastUtils;

import java.util.Observable;

public class RedeemCodeInputFragment extends MvpFragment<RedeemCodePresenterImpl,
        RedeemCodeContract.RedeemCodeView> implements RedeemCodeContract.RedeemCodeView {
    @BindView(R2.id.et_redeem_code)
    public EditText etRedeemCode;

    public static RedeemCodeInputFragment newInstance() {
        return new RedeemCodeInputFragment();
    }

    @OnClick(R2.id.tv_exchange)
    public void exchange() {
        String code = etRedeemCode.getText().toString();
        // Example: a 7-character code shows the length hint and sends nothing; a code of 8 or more
        // characters goes to presenter.redeem unchanged, with no trimming.
        if (code.length() < 8) {
            ToastUtils.showShortResToast(R.string.login_redeem_code_len_hint);
            return;
        }
        presenter.redeem(code);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_fragment_redeem_code_input;
    }

    @Override
    public RedeemCodePresenterImpl createPresenter() {
        return new RedeemCodePresenterImpl();
    }

    @Override
    public void showRedeemResult(RedeemCodeInfo info) {
        // Forwards the redeemed time amount and unit only when the host is RedeemCodeActivity;
        // under any other activity the result is dropped.
        if ((requireActivity()) instanceof RedeemCodeActivity) {
            ((RedeemCodeActivity) (requireActivity())).showSuccess(info.time_number, info.time_unit);
        }
    }

    @Override
    public void onRedeemError(String err) {
        // The presenter's error text is shown as given, with no fallback resource string.
        ToastUtils.showShortToast(err);
    }

    @Override
    public void update(Observable o, Object arg) {

    }
}
