package com.alviren.client.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alviren.client.R;
import com.alviren.client.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String LAW = "https://wx.shuttle.example/appH5/law.html";
    private static final String LINK = "https://wx.shuttle.example/appH5/law2.html";

    private WebViewActivity activity;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "法律条文").putExtra("url", LAW);
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        webView = activity.findViewById(R.id.wv_show);
    }

    @Test
    public void requestsThePageUnderItsTitleAndBackWalksTheHistory() {
        assertEquals("法律条文", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ShadowWebView page = shadowOf(webView);
        assertEquals(LAW, page.getLastLoadedUrl());

        page.pushEntryToHistory(LAW);
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(webView, LINK));
        page.pushEntryToHistory(LINK);
        back();
        assertEquals(LAW, webView.getOriginalUrl());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadErrorShows404() {
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", LAW);
        TextView error = activity.findViewById(R.id.tv_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("404 error", error.getText().toString());
        assertEquals(View.GONE, webView.getVisibility());
    }

    private void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
