package com.brivivio.comeup.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivivio.comeup.R;
import com.brivivio.comeup.utils.TextTool;

/**
 * Shows the page given under "key_url" in a WebView, with "key_title" in the action bar. Without
 * a title, the page's own title is shown once it arrives.
 */
public class WebActivity extends cu_BaseActivity {

    public static final String KEY_URL = "key_url";
    public static final String KEY_TITLE = "key_title";

    TextView titleView;
    ImageButton backBtn;
    WebView webview;

    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String url = getIntent().getStringExtra(KEY_URL);
        if (TextTool.isEmpty(url)) {
            finish();
            return;
        }
        // A link without a scheme is opened as http, as on the payment page.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        setView(R.layout.cu_activity_web);
        titleView = (TextView) findViewById(R.id.cu_view_actionbar_field_common_title);
        backBtn = (ImageButton) findViewById(R.id.cu_view_actionbar_field_common_backBtn);
        webview = (WebView) findViewById(R.id.webview);

        title = getIntent().getStringExtra(KEY_TITLE);
        titleView.setText(TextTool.isEmpty(title) ? "" : title);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Links inside the page stay in this WebView.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (TextTool.isEmpty(title) && pageTitle != null) {
                    titleView.setText(pageTitle);
                }
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);

        webview.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
