/*
 * Shows a titled web page. The caller passes a title and a URL as intent extras under TITLE_EXTRA
 * and URL_EXTRA, and onCreate reads both and loads the URL into the WebView.
 */
package com.lornevik.login.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.common.ui.base.BaseActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;

public class ProtocolActivity extends BaseActivity {

  public static final String TITLE_EXTRA = "PROTOCOL_PAGE_TITLE";
  public static final String URL_EXTRA = "KEY_PROTOCOL_LINK_URL";
  @BindView(R2.id.tv_page_title)
  public TextView tvPageTitle;
  @BindView(R2.id.web_view)
  public WebView webView;

  /**
   * Both extras are read without checks, so callers such as RegisterActivity's agreement link must
   * put both under these exact keys.
   */
  private void loadContent() {
    String title = getIntent().getStringExtra(TITLE_EXTRA);
    String url = getIntent().getStringExtra(URL_EXTRA);
    tvPageTitle.setText(title);
    webView.loadUrl(url);
  }

  @Override
  public int getLayoutId() {
    return R.layout.login_activity_protocol;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    loadContent();
  }

  @OnClick(R2.id.iv_back)
  public void back() {
    finish();
  }
}
