/*
 * Opens the agreement screen on a privacy page URL and checks that the WebView loaded it. A link
 * to another page should stay inside the same WebView, and tapping agree should finish the screen.
 */
package com.melsanor.zikao.xintiku.ui.launching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.ui.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest extends BackendTest {

    @Test
    public void showsTheAgreementFollowsItsLinksAndClosesOnAgree() {
        String url = backend.baseUrl() + "h5/privacy-policy/index.html";
        AgreementActivity screen = Robolectric.buildActivity(AgreementActivity.class, AgreementActivity.Companion.createIntent(app(), url)).setup().get();
        WebView page = screen.findViewById(R.id.wb_agreement);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // True means the screen's client took over the link; the next assertion shows that the
        // WebView loaded the link itself.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, backend.baseUrl() + "h5/user-agreement/"));
        assertEquals(backend.baseUrl() + "h5/user-agreement/", shadowOf(page).getLastLoadedUrl());
        screen.findViewById(R.id.bt_agree).performClick();
        assertTrue(screen.isFinishing());
    }
}
