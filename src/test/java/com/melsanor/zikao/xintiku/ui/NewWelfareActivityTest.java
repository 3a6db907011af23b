/*
 * Opens the welfare screen with a QR image URL on the loopback backend and checks that the data
 * binding received that URL. It then taps save and expects a toast, exactly one more download of
 * the image and a media-scanner broadcast.
 */
package com.melsanor.zikao.xintiku.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.databinding.ActivityNewWelfareBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewWelfareActivityTest extends BackendTest {

    @Test
    public void showsTheQrCodeAndSavesIt() throws Exception {
        String qr = backend.baseUrl() + "static/zkxtk_qrcode.png";
        NewWelfareActivity screen = Robolectric.buildActivity(NewWelfareActivity.class,
                new Intent(app(), NewWelfareActivity.class).putExtra("qrImg", qr)).setup().get();
        ActivityNewWelfareBinding binding = DataBindingUtil.findBinding(screen.findViewById(R.id.tv_save));
        assertEquals(qr, binding.getImageUrl());
        // Counted before the tap, since the backend lives for the whole class and its call log
        // only grows.
        int downloads = backend.state().callsTo("static/zkxtk_qrcode.png").size();
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("打开微信相册，扫一扫即可", toastText());
        // Awaited because the save finishes in the background; the broadcast marks that the saved
        // file was announced for scanning.
        await(() -> shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())), 10);
        assertEquals(downloads + 1, backend.state().callsTo("static/zkxtk_qrcode.png").size());
        assertTrue(shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));
    }
}
