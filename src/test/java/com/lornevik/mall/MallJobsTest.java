/*
 * Opens the mall from HomeActivity's drawer through the DemoApp rule and calls the page's JS
 * bridge directly, then checks what comes back: JavaScript evaluated in the WebView, an activity
 * started, or nothing. openMall loads the mall's home page and then reports a page start at a
 * chosen URL, so the bridge sees either the mall's site or another site. The clipboard test checks
 * that a mall link copied inside other text opens the mall on that link.
 */
package com.lornevik.mall;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.lornevik.live.DemoApp;
import com.lornevik.login.ui.activity.HomeActivity;
import com.lornevik.mall.ui.activity.MallActivity;
import com.lornevik.mall.ui.fragment.MallFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import app.mall.bridge.MallJsBridge;

import static com.lornevik.live.DemoApp.click;
import static com.lornevik.live.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mall page opened from HomeActivity's drawer, and the page's commands over the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    @Rule
    public DemoApp app = new DemoApp();

    @Test
    public void mallPageAskingForTheLoginGetsTheCustomerId() throws Exception {
        MallActivity mall = openMall("https://mall.example/");
        ShadowWebView page = shadowOf(mall.mallFragment.webView);
        // Command 001 is sent as if from the mall's own site.
        bridge(page).webInvokeNative("{\"plartform\":\"web\",\"pro_version\":\"0.1\",\"cmd\":\"001\"}");
        String reply = page.getLastEvaluatedJavascript();
        // The reply is JavaScript calling window.nativeInvokeJs with a JSON string, so its quotes
        // arrive escaped.
        assertTrue(reply, reply.startsWith("window.nativeInvokeJs.apply(window, "));
        // The answer is command 002 with token 1001, the customer id of the demo user.
        assertTrue(reply, reply.contains("\\\"cmd\\\":\\\"002\\\"") && reply.contains("\\\"token\\\":\\\"1001\\\""));
    }

    @Test
    public void aLinkThePageAsksToOpenGoesToTheBrowserAndOneNoAppOpensLeavesTheMall() throws Exception {
        MallActivity mall = openMall("https://mall.example/");
        // Command 016 asks to open a link; an https link must start an activity whose data is that
        // link.
        bridge(shadowOf(mall.mallFragment.webView)).webInvokeNative("{\"cmd\":\"016\",\"url\":\"https://shop.example/item\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://shop.example/item", shadowOf(mall).getNextStartedActivity().getDataString());
        // A market link that no app on this device handles starts nothing and the mall stays open.
        bridge(shadowOf(mall.mallFragment.webView)).webInvokeNative("{\"cmd\":\"016\",\"url\":\"market://details?id=demo\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(mall.isFinishing());
        assertEquals(null, shadowOf(mall).getNextStartedActivity());
    }

    @Test
    public void commandsFromAPageOfAnotherSiteAreIgnored() throws Exception {
        MallActivity mall = openMall("https://elsewhere.example/");
        ShadowWebView page = shadowOf(mall.mallFragment.webView);
        // The page started on another site, so command 003 must leave the mall open and evaluate
        // no JavaScript in reply.
        bridge(page).webInvokeNative("{\"cmd\":\"003\"}");
        assertFalse(mall.isFinishing());
        assertEquals(null, page.getLastEvaluatedJavascript());
    }

    @Test
    public void aMallLinkCopiedWithTextOpensTheMallOnThatLink() throws Exception {
        String link = "https://mall.example/goods?long_mall_qr_type=2&sku_id=7";
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is placed after other text in the clipboard; the mall must receive the bare
        // link.
        clipboard.setPrimaryClip(ClipData.newPlainText("share", "Buy: " + link));
        HomeActivity home = app.home();
        // The clipboard is read 1.5 s after the home screen resumes, so the main looper is run
        // that far ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500)); // HomeActivity reads the clipboard 1.5 s after resuming
        MallActivity mall = app.openNext(home, MallActivity.class);
        // The mall URL equals the link without the "Buy: " text in front of it.
        assertEquals(link, mall.mallFragment.mallUrl); // sent to the mall page after its first PAGE_READY
    }

    /** The drawer's mall entry (shown for Demo TV), the mall's home page loaded, then the page at url started. */
    private MallActivity openMall(String url) throws Exception {
        HomeActivity home = app.home();
        // The drawer's mall entry is made visible after the home screen loads, so the test waits
        // for it before clicking.
        await(() -> home.rlMall.getVisibility() == View.VISIBLE);
        click(home.rlMall);
        MallActivity mall = app.openNext(home, MallActivity.class);
        MallFragment fragment = mall.mallFragment;
        ShadowWebView page = shadowOf(fragment.webView);
        // The mall first loads its home page, whatever URL the test passes.
        assertEquals("https://mall.example/", page.getLastLoadedUrl());
        // Reports a page start at url to the WebViewClient, so the bridge judges later commands by
        // that page's site.
        page.getWebViewClient().onPageStarted(fragment.webView, url, null);
        return mall;
    }

    private static MallJsBridge bridge(ShadowWebView page) {
        // The bridge object the mall registers on its WebView under the name "dsBridge".
        return (MallJsBridge) page.getJavascriptInterface("dsBridge");
    }
}
