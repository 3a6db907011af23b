/*
 * Shows a QR image whose URL comes in through the intent. Tapping the save text logs the tap,
 * downloads the image, and then opens another app so the user can scan the image from the photo
 * album. The companion start method stores the URL under the "qrImg" extra. onCreate reads that
 * same key into both the binding and a QrClickListener, and the listener's download callback does
 * the app launch.
 */
package com.melsanor.zikao.xintiku.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.Analytics
import com.zenvetia.core.utils.ImageDownloader
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.VersionUtils
import com.melsanor.zikao.xintiku.R
import com.melsanor.zikao.xintiku.databinding.ActivityNewWelfareBinding

class NewWelfareActivity : BaseActivity() {

    private lateinit var binding: ActivityNewWelfareBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate runs, so the binding already exists while the
        // base class's onCreate executes.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_welfare)

        super.onCreate(savedInstanceState)
        setToolBarTitle("活动")
        // This is null when the extra is missing, and that null then goes into both the binding
        // and the click listener.
        val qrImg = intent.getStringExtra("qrImg")
        binding.imageUrl = qrImg
        binding.saveText.setOnClickListener(QrClickListener(qrImg))
    }

    companion object {

        fun start(context: Context, url: String) {
            val intent = Intent()
            intent.setClass(context, NewWelfareActivity::class.java)
            // The key must match the one read in onCreate. The intent carries no
            // FLAG_ACTIVITY_NEW_TASK, so callers must pass an Activity context.
            intent.putExtra("qrImg", url)
            context.startActivity(intent)
        }
    }

    inner class QrClickListener(private val qrImg: String?) : View.OnClickListener {

        override fun onClick(v: View?) {
            Analytics.trackEvent(this@NewWelfareActivity, "show_popup", "addteacher_page")
            VersionUtils.ExposureTracker.markShown(binding.saveText)
            ToastUtils.showToast(this@NewWelfareActivity, "打开微信相册，扫一扫即可")
            ImageDownloader.download(this@NewWelfareActivity, qrImg) { isSuccess, file ->
                if (isSuccess) {
                    // Once the QR image is saved, bring WeChat to the front so it can be scanned
                    try {
                        if (packageManager != null) {
                            // This returns null when the package is not installed; in that case
                            // nothing is launched and the user only sees the earlier toast.
                            val launchIntentForPackage = packageManager.getLaunchIntentForPackage("com.tencent.mm")
                            if (launchIntentForPackage != null) {
                                launchIntentForPackage.putExtra("LauncherUI.From.Scaner.Shortcut", true)
                                launchIntentForPackage.action = Intent.ACTION_VIEW
                                launchIntentForPackage.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                startActivity(launchIntentForPackage)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
