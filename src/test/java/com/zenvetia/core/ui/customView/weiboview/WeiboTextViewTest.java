/*
 * Checks how WeiboTextView renders text holding a topic, a URL and an emoticon. The URL and the
 * topic become WeiboUrlSpan, and the emoticon becomes an ImageSpan. Clicking the URL span makes
 * the router start ZenvetiaWebActivity with the link passed in its url extra.
 */
package com.zenvetia.core.ui.customView.weiboview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.melsanor.zikao.xintiku.ui.web.ZenvetiaWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WeiboTextViewTest {

    @Test
    public void linksAndTopicsBecomeClickableAndEmoticonsPictures() throws Exception {
        // the router keeps the context of the first application of this JVM; each test has a new one
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WeiboTextView view = new WeiboTextView(activity);
        activity.setContentView(view);
        view.setAutolinkType(WeiboSpanParser.AUTOLINK_URL | WeiboSpanParser.AUTOLINK_TOPIC | 8);
        String text = "#自考# 真题见 https://example.org/h5/a?id=1 [微笑]";
        view.setWeiboText(text);

        Spanned shown = (Spanned) view.getText();
        WeiboUrlSpan[] links = shown.getSpans(0, shown.length(), WeiboUrlSpan.class);
        assertEquals(2, links.length);
        // The test does not rely on the order of the two spans, so the one whose data type is 1 is
        // taken as the URL and the other as the topic.
        WeiboUrlSpan url = links[0].getUrlData().type == 1 ? links[0] : links[1];
        WeiboUrlSpan topic = url == links[0] ? links[1] : links[0];
        assertEquals("https://example.org/h5/a?id=1", url.getUrlData().url);
        // The topic's text is expected without its surrounding # signs.
        assertEquals("自考", topic.getUrlData().text);
        ImageSpan[] emoticons = shown.getSpans(0, shown.length(), ImageSpan.class);
        assertEquals(1, emoticons.length);
        // Cutting the original text at the span's bounds checks that the emoticon span covers
        // exactly [微笑]. It also shows that the displayed text keeps the original characters at
        // those positions.
        assertEquals("[微笑]", text.substring(shown.getSpanStart(emoticons[0]), shown.getSpanEnd(emoticons[0])));

        url.onClick(view); // the router opens the page after its interceptors, on the main thread
        Intent opened = null;
        // Polls for up to 5000 ms, idling the main looper every 10 ms. If no start is recorded by
        // then, opened stays null and the next line throws a NullPointerException.
        for (long end = System.currentTimeMillis() + 5000; opened == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(ZenvetiaWebActivity.class.getName(), opened.getComponent().getClassName());
        // The router is expected to hand the link over in the extra named url.
        assertEquals("https://example.org/h5/a?id=1", opened.getStringExtra("url"));
    }
}
