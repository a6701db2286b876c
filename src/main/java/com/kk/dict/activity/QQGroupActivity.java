/*
 * Shows a web page in a WebView with JavaScript and DOM storage enabled, and gives page script a
 * close() bridge. Bridge methods run on a WebView thread rather than the main thread, so close()
 * posts MSG_CLOSE to a Handler created in onCreate, which finishes the activity. KkWebViewClient
 * checks the host of each resource request against AppConstants.TRUSTED_DOMAINS. It also keeps
 * navigation inside the WebView only for pages under GROUP_URL_PREFIX and hands other links to
 * other apps. Back steps through the WebView's history before leaving the screen.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kk.dict.analytics.Analytics;
import com.kk.dict.constants.AppConstants;
import com.kk.dict.constants.ErrorHandler;
import com.kk.dict.riddle.R;

import java.util.Locale;

public class QQGroupActivity extends Activity {
    private static final String QQ_GROUP_URL = "http://pages.example/s/event/group/index.html";
    private static final String GROUP_URL_PREFIX = 
    		"http://pages.example/s/event/group/";
    
    /**
     * The only message CloseHandler acts on; any other what value goes to ErrorHandler.
     */
    private static final int MSG_CLOSE = 1;
    
    /**
     * The name under which jsInterface is visible to page script.
     */
    private static final String JS_INTERFACE_NAME = "kkdict";
    
    private WebView webView;
    
    private JsInterface jsInterface;
    /**
     * Created in onCreate on the main thread, so its messages are handled on that thread.
     */
    private CloseHandler closeHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qq_group);
        jsInterface = new JsInterface();
        closeHandler = new CloseHandler();
        
        webView = findViewById(R.id.web_content);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Registered before loadUrl, so the first page can already reach close().
        webView.addJavascriptInterface(jsInterface, JS_INTERFACE_NAME);
        
        webView.setWebViewClient(new KkWebViewClient());
        
        webView.loadUrl(QQ_GROUP_URL);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
        Analytics.onEvent(this, "qq_group_resume");
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }
    
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    
    /**
     * close() is callable from page script. It only posts a message and does no UI work itself.
     */
    private class JsInterface {
        @JavascriptInterface
        public void close() {
            closeHandler.sendEmptyMessage(MSG_CLOSE);
        }
    }
    
    private class CloseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.what;
            switch (type) {
            case MSG_CLOSE:
                finish();
                break;
            default:
                ErrorHandler.handleCode(type);
            }
        }
    }
    
    private class KkWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // 拦截非信任域名的请求
            String host = "";
            // Host stays empty for schemes other than http and https and for URLs without a host.
            // Such requests skip the check and load normally through the null return.
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                host = uri.getHost();
            }
            if (!TextUtils.isEmpty(host)) {
                // Lowercased with a fixed locale, so the comparison does not depend on the device
                // language.
                host = host.toLowerCase(Locale.US);
                String[] trustedDomains = AppConstants.TRUSTED_DOMAINS;
                boolean trustedHost = false;
                for (String domain : trustedDomains) {
                    if (isDomainMatch(host, domain)) {
                        trustedHost = true;
                        break;
                    }
                }
                if (!trustedHost) {
                    // A non-null response is used in place of the request, so a resource from an
                    // untrusted host gets an empty response instead of being fetched.
                    return new WebResourceResponse(null, null, null);
                }
            }

            return null;
        }
        
        /**
         * The host must already be lowercase. A domain starting with a dot matches only
         * subdomains, so ".b.c" matches "x.b.c" but not "b.c". A plain "b.c" matches "b.c" and
         * "x.b.c" but not "xb.c". An empty domain matches nothing.
         */
        private boolean isDomainMatch(String host, String domain) {
            if (TextUtils.isEmpty(domain)) {
                return false;
            }
            String d = domain.toLowerCase(Locale.US);
            if (d.startsWith(".")) {
                return host.endsWith(d);
            }
            return host.equals(d) || host.endsWith("." + d);
        }
        
        @Override
        public boolean shouldOverrideUrlLoading (WebView view, String url) {
            boolean handled;
            // Only pages under the group prefix stay in the WebView. Any other link is handed to
            // an external ACTION_VIEW handler.
            if (url.startsWith(GROUP_URL_PREFIX)) {
            	handled = false;
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    QQGroupActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app handles this link, so it is dropped and the page stays.
                }
                handled = true;
            }
            // Returning false lets the WebView load the URL itself. Returning true tells it the
            // load was handled here, so it stays on the current page.
            return handled;
        }
    }
}
