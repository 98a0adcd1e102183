/*
 * Drives the signed-in app through its more menu into two pages and checks what each shows. The
 * business page's text must equal a seeded app-config answer. The feedback page is judged only by
 * the web view it holds and the address prefix last loaded into that view. findWebView finds the
 * view by searching the decor view depth-first.
 */
package com.pribenex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.pribenex.R;

import org.junit.Test;

/**
 * Business cooperation: the own page's menu opens it and it shows the config's text.
 * Feedback: the menu opens the feedback page, which posts the signed-in user's id and name
 * with the device facts to the feedback service page.
 */
public class BusinessFeedbackTest extends AccountTestCase {

    @Test
    public void businessShowsTheConfigText() throws Exception {
        // The config answer is seeded before sign-in, so the business page reads this text when it
        // opens; the assertion below compares against the same string.
        backend.put("v5/content/app_config/get", "{\"text_data\": {\"consociation\": \"合作请联系 bd@example.com\"}}");
        putUser("13800138051", "51", "商务", 10, "");
        Activity main = startSignedIn("13800138051");
        Activity business = openFromMoreMenu(main, R.id.business);
        assertNotNull(describeScreen(main), business);
        assertEquals("合作请联系 bd@example.com", ((TextView) business.findViewById(R.id.frame_options)).getText().toString());
        assertEquals("商务合作", business.getTitle().toString());
    }

    @Test
    public void feedbackPostsTheUser() throws Exception {
        putUser("13800138052", "52", "反馈者", 10, "");
        Activity main = startSignedIn("13800138052");
        Activity feedback = openFromMoreMenu(main, R.id.feedback);
        assertNotNull(describeScreen(main), feedback);
        // The web view is found by walking the window's decor view instead of looking it up by id,
        // so any nesting in the feedback layout still works.
        WebView web = findWebView(feedback.getWindow().getDecorView());
        assertNotNull("the feedback page holds a web view", web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue("the feedback service page is loaded: " + url, url != null && url.startsWith("https://support.qq.com/product/"));
    }

    /**
     * Depth-first search over a view tree that returns the first WebView met in child order, or
     * null when the tree holds none; a view that is neither a WebView nor a ViewGroup ends its
     * branch.
     */
    static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
