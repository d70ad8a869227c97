/*
 * Shows the about-us text: onCreate sets the title and back button, then asks the presenter to
 * load, and the presenter answers through showContent or showError.
 */
package com.lornevik.login.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.login.R;

import app.login.aboutus.AboutUsContract;
import app.login.aboutus.AboutUsPresenter;
import app.util.ToastUtils;

/**
 * About-us page opened from SettingActivity. The text comes from the server (it may hold HTML).
 */
public class AboutUsActivity extends BaseMVPActivity<AboutUsPresenter, AboutUsContract.View2>
    implements AboutUsContract.View2 {

  public TextView tvContent;

  @Override
  public int getLayoutId() {
    return R.layout.login_activity_about_us;
  }

  @Override
  public AboutUsPresenter createPresenter() {
    return new AboutUsPresenter();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.login_about_us_title);
    tvContent = findViewById(R.id.tv_about_us_content);
    findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    // Runs after tvContent is found, because the answer lands in showContent, which writes to it.
    presenter.loadAboutUs();
  }

  @Override
  public void showContent(String content) {
    // Null or empty content clears the view instead of going through Html.fromHtml; other text
    // keeps its markup as styled spans.
    tvContent.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
  }

  @Override
  public void showError(String error) {
    ToastUtils.showShortToast(error);
  }
}
