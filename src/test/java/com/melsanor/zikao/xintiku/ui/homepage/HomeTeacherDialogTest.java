/*
 * Shows HomeTeacherDialog in a plain host activity and reads the URL its WebView loaded. Logged
 * out it should be the teacher page, logged in the same page with the user's id, and a URL given
 * through setUrl should load unchanged.
 */
package com.melsanor.zikao.xintiku.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.server.BackendState;
import com.melsanor.zikao.xintiku.ui.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTeacherDialogTest extends BackendTest {

    private static String shownUrl(HomeTeacherDialog dialog) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        dialog.show(host.getFragmentManager(), "teacher");
        // Runs the show transaction now so the dialog has its view before getView is read; without
        // it getView would be null.
        host.getFragmentManager().executePendingTransactions();
        return shadowOf((WebView) dialog.getView().findViewById(R.id.fragment_home_teacher_webview)).getLastLoadedUrl();
    }

    @Test
    public void showsTheTeacherPageOfTheUser() throws Exception {
        assertEquals(backend.baseUrl() + "h5/home-teacher/", shownUrl(new HomeTeacherDialog()));
        BackendState.User user = login("13800000401");
        // login registers a new backend user and stores it on the device, so a fresh dialog is
        // expected to append that userId.
        assertEquals(backend.baseUrl() + "h5/home-teacher/?userId=" + user.userId, shownUrl(new HomeTeacherDialog()));
        HomeTeacherDialog given = new HomeTeacherDialog();
        given.setUrl(backend.baseUrl() + "h5/teacher-of-the-week/");
        assertEquals(backend.baseUrl() + "h5/teacher-of-the-week/", shownUrl(given));
    }
}
