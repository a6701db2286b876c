/*
 * Checks the main screen's navigation and its exit on a second back press, then the event page's
 * web view. For the web view it checks the URL first loaded, which requests the client lets
 * through, which links stay in the page and which are handed to other apps, how back walks web
 * history, and how the script bridge closes the page. Each started screen is taken from the
 * application shadow's queue of started intents, one per click; a null next intent means the click
 * started nothing.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.kk.dict.AppTestBase;
import com.kk.dict.riddle.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

public class MainActivityTest extends AppTestBase {

    /**
     * Takes the next queued intent; a click that starts nothing makes this throw, so each call
     * must follow exactly one starting click.
     */
    private void assertOpens(Class<?> screen) {
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theMainScreenRoutesAndLeavesOnADoubleBack() {
        MainActivity main = launch(MainActivity.class, new Intent());
        ImageView title = main.findViewById(R.id.main_title_btn_id);
        // The title image's drawable is an animation that is already running right after launch.
        assertTrue(((AnimationDrawable) title.getDrawable()).isRunning());

        main.findViewById(R.id.main_setting_btn_id).performClick();
        assertOpens(SettingActivity.class);
        main.findViewById(R.id.setting_layout).performClick();
        assertOpens(SettingActivity.class);
        main.findViewById(R.id.main_search_btn_id).performClick();
        assertOpens(SearchActivity.class);
        title.performClick();
        assertOpens(QQGroupActivity.class);
        main.findViewById(R.id.main_fav_btn_id).performClick();
        // The favourite button starts no screen.
        assertNull(nextStarted());

        // The first back press only shows a hint toast. The second, after SystemClock.sleep moves
        // the clock on by 1000 ms, finishes the screen.
        main.onBackPressed();
        assertEquals(app.getString(R.string.main_back_key_up_hint_text), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SystemClock.sleep(1000);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theEventPageClosesFromItsBridgeAndKeepsToItsHosts() throws Exception {
        QQGroupActivity page = launch(QQGroupActivity.class, new Intent());
        WebView webView = page.findViewById(R.id.web_content);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://pages.example/s/event/group/index.html", shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        WebViewClient client = shadow.getWebViewClient();
        // A null from shouldInterceptRequest lets the request load normally, while a non-null
        // response replaces it. An allowed host must match as a whole name or as a dotted suffix,
        // so a host that merely ends in the same letters, or that adds labels after the allowed
        // name, is blocked.
        assertNull(client.shouldInterceptRequest(webView, "http://dict-service.example/a.js"));
        assertNull(client.shouldInterceptRequest(webView, "https://cdn.portal-one.example/b.css"));
        assertNotNull(client.shouldInterceptRequest(webView, "http://evildict-service.example/c.js"));
        assertNotNull(client.shouldInterceptRequest(webView, "http://dict-service.example.other/c.js"));
        Method match = client.getClass().getDeclaredMethod("isDomainMatch", String.class, String.class);
        match.setAccessible(true);
        // A leading-dot pattern matches subdomains but not the bare domain: a.x.com matches
        // .x.com, and x.com does not.
        assertEquals(true, match.invoke(client, "a.x.com", ".x.com"));
        assertEquals(false, match.invoke(client, "x.com", ".x.com"));

        // false keeps a link under the event path inside the web view. true means the client took
        // the link itself, here by starting an ACTION_VIEW intent with the URL.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://pages.example/s/event/group/2.html"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://other.example/"));
        Intent outside = nextStarted();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://other.example/", outside.getDataString());
        // With checkActivities on, starting an activity that nothing can resolve throws. The
        // custom-scheme link still returns true without the exception escaping.
        shadowOf(app).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "mqqapi://card/show_pslcard?uin=1"));

        // With web history marked as available, back steps the web view back once and does not
        // finish the page.
        shadow.setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());

        // The bridge object is registered under kkdict and its close method is reached by
        // reflection. The page finishes only after the main looper has run, so the test waits for
        // it.
        Object bridge = shadow.getJavascriptInterface("kkdict");
        Method close = bridge.getClass().getDeclaredMethod("close");
        close.setAccessible(true);
        close.invoke(bridge);
        waitFor(() -> page.isFinishing());
    }
}
