package com.brivivio.comeup.activity.tickets;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;
import java.net.URLEncoder;

/**
 * WebViewClient of the payment page. Web pages load in the WebView; intent:// and other app-scheme
 * URLs of the payment apps are started as Intents. The bank transfer app is started for a result,
 * which the activity hands back through bankPayPostProcess.
 */
public class NiceWebViewClient extends WebViewClient {

    public static final String BANK_PAY_SCHEME = "kftc-bankpay";
    public static final int REQUEST_BANK_PAY = 1000;

    Activity activity;
    WebView webview;

    /**
     * Page that started the bank transfer app; its result is posted back to it.
     */
    String bankPayUrl;

    public NiceWebViewClient(Activity activity, WebView webview) {
        this.activity = activity;
        this.webview = webview;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:")) {
            return false;
        }

        Intent intent;
        try {
            if (url.startsWith("intent:")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
        } catch (URISyntaxException e) {
            Log.e("comeup", "payment intent url = " + url);
            return true;
        }

        try {
            if (url.startsWith(BANK_PAY_SCHEME)) {
                bankPayUrl = view.getUrl();
                activity.startActivityForResult(intent, REQUEST_BANK_PAY);
            } else {
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // The payment app is not installed: its store page is opened instead, when known.
            if (intent.getPackage() != null) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + intent.getPackage())));
            }
        }
        return true;
    }

    /**
     * Posts the bank transfer app's result code and value to the page that started it.
     */
    public void bankPayPostProcess(String resCode, String resVal) {
        try {
            String postData = "bankpay_code=" + URLEncoder.encode(resCode, "utf-8")
                    + "&bankpay_value=" + URLEncoder.encode(resVal == null ? "" : resVal, "utf-8");
            webview.postUrl(bankPayUrl != null ? bankPayUrl : webview.getUrl(), postData.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
