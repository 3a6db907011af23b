/*
 * Shows one licence image chosen by an integer passed in the launching intent. createIntent stores
 * the integer as an extra, and onCreate copies it into licenseType. showLicenseImage then uses
 * that value to set the toolbar title and load a remote image into the SimpleDraweeView.
 */
package com.melsanor.zikao.xintiku.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.core.ui.base.BaseActivity
import com.melsanor.zikao.xintiku.R
import com.melsanor.zikao.xintiku.ResourceIds

class LicenseActivity : BaseActivity() {

    /**
     * Stays -1 when the extra is missing. For -1, or any value other than 0, 1 or 2, no branch
     * below matches, so the title and the image are left unset.
     */
    private var licenseType: Int = -1

    companion object {

        fun createIntent(context: Context, licenseType: Int): Intent {
            val intent = Intent()
            // This key must match the one read in readLicenseType, or the activity falls back to
            // -1.
            intent.putExtra("licenseType", licenseType)
            intent.setClass(context, LicenseActivity::class.java)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_lisence)
        super.onCreate(savedInstanceState)
        // Must run before showLicenseImage, which branches on the field this call fills.
        readLicenseType()
        showLicenseImage()
    }

    private fun readLicenseType() {
        licenseType = intent.getIntExtra("licenseType", -1)
    }

    // 0: business licence, 1: network culture licence, 2: ICP licence
    private fun showLicenseImage() {
        when (licenseType) {
            0 -> {
                setToolBarTitle("营业执照")
                val licenseImage = findViewById<SimpleDraweeView>(ResourceIds.sd_license)
                licenseImage.setImageURI("http://www.study-platform.example/img/businessLicense2.jpg?t=0709")

            }
            1 -> {
                setToolBarTitle("网络文化经营许可证")
                val licenseImage = findViewById<SimpleDraweeView>(ResourceIds.sd_license)
                licenseImage.setImageURI("http://static.study-platform.example/user_center/wenhuaxukezheng/wenhuaxukezheng.png")
            }
            2 -> {
                setToolBarTitle("增值电信业务经营许可证")
                val licenseImage = findViewById<SimpleDraweeView>(ResourceIds.sd_license)
                licenseImage.setImageURI("http://www.study-platform.example/img/ICP.jpg")
            }
        }
    }
}
