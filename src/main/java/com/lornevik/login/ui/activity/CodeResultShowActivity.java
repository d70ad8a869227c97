/*
 * Shows a result string either as a link or as plain text, chosen by a boolean extra, with the
 * string itself taken from a second extra. onCreate reads both extras and then toggles two layout
 * groups so that exactly one is visible. The content can be copied to the clipboard or, from the
 * link group, handed to the system through ACTION_VIEW. Each cancel button and the back icon only
 * close the screen.
 */
package com.lornevik.login.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.common.ui.base.BaseActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;

import app.util.ToastUtils;

public class CodeResultShowActivity extends BaseActivity {

  public static final String KEY_CONTENT_NAME = "KEY_CONTENT";
  public static final String KEY_LINK_NAME = "KEY_LINK";

  public boolean isLink;
  public String content;

  @BindView(R2.id.tv_link_content) public TextView tvLinkContent;
  @BindView(R2.id.ll_link) public ViewGroup llLink;
  @BindView(R2.id.tv_text) public TextView tvText;
  @BindView(R2.id.ll_text) public ViewGroup llText;
  @BindView(R2.id.tv_page_title) public TextView tvPageTitle;

  private void readIntentExtras() {
    Intent intent = getIntent();
    // A missing flag defaults to false, so the text group is shown. A missing content extra leaves
    // content null, and the views then show empty text.
    isLink = intent.getBooleanExtra(KEY_LINK_NAME, false);
    content = intent.getStringExtra(KEY_CONTENT_NAME);
  }

  private void renderContent() {
    tvPageTitle.setText(R.string.login_scan_result_title);
    // Both groups are set on every render, so the choice never depends on their visibility in the
    // layout.
    llLink.setVisibility(isLink ? View.VISIBLE : View.GONE);
    llText.setVisibility(isLink ? View.GONE : View.VISIBLE);
    if (isLink) {
      tvLinkContent.setText(content);
    } else tvText.setText(content);
  }

  @Override
  public int getLayoutId() {
    return R.layout.login_activity_code_result;
  }

  @OnClick(R2.id.iv_back)
  public void back() {
    finish();
  }

  @OnClick(R2.id.btn_cancel_link)
  public void cancelLink() {
    finish();
  }

  @OnClick(R2.id.btn_cancel_text)
  public void cancelText() {
    finish();
  }

  @OnClick(R2.id.btn_copy)
  public void onCopy() {
    ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    // "Content" is only the clip's label; the copied text is the content field.
    ClipData clipData = ClipData.newPlainText("Content", content);
    manager.setPrimaryClip(clipData);
    ToastUtils.showShortResToast(R.string.login_copy_success);
  }

  @OnClick(R2.id.btn_open_link)
  public void openLink() {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // Uri.parse accepts any string without checking it, and choosing the app that opens it is left
    // to the system.
    Uri uri = Uri.parse(content);
    intent.setData(uri);
    startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    readIntentExtras();
    renderContent();
  }
}
