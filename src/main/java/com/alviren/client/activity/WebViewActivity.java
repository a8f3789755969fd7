/*
 * Loads the URL from the "url" extra into a WebView under the title from the "title" extra, and
 * formats static text views in the same layout. PageViewClient records each URL the page navigates
 * to in currentUrl. On a load error it swaps the WebView for an error text. DownloadHandler hands
 * the download URL to an external viewer when the page starts a download. The back key walks the WebView
 * history before leaving the activity.
 */
package com.alviren.client.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alviren.client.R;
import com.alviren.client.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.wv_show)
    WebView wvShow;

    private String url = "";
    /**
     * Set to the starting URL in loadData and updated by shouldOverrideUrlLoading.
     */
    private String currentUrl;

    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.tv_title5)
    TextView tvTitle5;
    @BindView(R.id.tv_title6)
    TextView tvTitle6;
    @BindView(R.id.tv_content6)
    TextView tvContent6;
    @BindView(R.id.tv_title7)
    TextView tvTitle7;
    @BindView(R.id.tv_title8)
    TextView tvTitle8;
    @BindView(R.id.tv_title9)
    TextView tvTitle9;
    @BindView(R.id.tv_title10)
    TextView tvTitle10;
    @BindView(R.id.tv_title11)
    TextView tvTitle11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        initViews();
        loadData();
    }

    @Override
    protected void initViews() {
        WebSettings settings = wvShow.getSettings();
        // JavaScript and DOM storage are turned on so script-driven pages can run and keep local
        // state.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With app cache off, each load fetches from the network or the normal HTTP cache.
        settings.setAppCacheEnabled(false);
        settings.setBuiltInZoomControls(true);
        wvShow.setWebViewClient(new PageViewClient());
        wvShow.setDownloadListener(new DownloadHandler());
    }

    @Override
    protected void loadData() {
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // The title comes from the intent, so each caller chooses the heading for its page.
        setupTitleBar(this, title, true);
        currentUrl = url;
        wvShow.loadUrl(url);

        // Bolds the characters at indices 67 to 90 (24 characters); start is included and end
        // excluded. The text must be at least 91 characters long, or setSpan throws.
        SpannableString spannableString = new SpannableString(tvContent6.getText().toString());
        int start = 67;
        int end = 91;
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                start,//起始位置
                end,//结束位置
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent6.setText(spannableString);


        // Fake bold is drawn by the paint itself, so the titles become bold without a bold font
        // face.
        tvTitle1.getPaint().setFakeBoldText(true);
        tvTitle2.getPaint().setFakeBoldText(true);
        tvTitle3.getPaint().setFakeBoldText(true);
        tvTitle4.getPaint().setFakeBoldText(true);
        tvTitle5.getPaint().setFakeBoldText(true);
        tvTitle6.getPaint().setFakeBoldText(true);
        tvTitle7.getPaint().setFakeBoldText(true);
        tvTitle8.getPaint().setFakeBoldText(true);
        tvTitle9.getPaint().setFakeBoldText(true);
        tvTitle10.getPaint().setFakeBoldText(true);
        tvTitle11.getPaint().setFakeBoldText(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first goes to the previous page; only when there is no history does the activity
        // handle the key and close.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvShow.canGoBack()) {
            wvShow.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class PageViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            currentUrl = url;
            // Returning false lets the WebView load the URL itself; the override only records it.
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error view stays visible and the WebView stays hidden; nothing here restores the
            // page.
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("404 error");
            wvShow.setVisibility(View.GONE);
        }
    }

    class DownloadHandler implements DownloadListener {
        @Override
        public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
            // If no installed app handles ACTION_VIEW for that URI, startActivity throws
            // ActivityNotFoundException.
            startActivity(intent);
        }
    }
}
