/*
 * Shows a dialog with a new-user gift image loaded from the server; tapping the image opens a
 * welfare screen with the QR code address from the same response. onCreateView inflates the
 * binding, wires the close button and starts the request, and the response callback fills in the
 * binding later. If the response or its "info" object is missing, only the close button works.
 */
package com.melsanor.usercenter.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.core.app.net.http.HttpClient
import com.core.app.net.http.callback.JsonResponseCallback
import com.core.app.utils.AnalyticsUtils
import com.core.app.utils.ChannelUtils
import com.core.app.utils.SiteInfo
import com.melsanor.usercenter.databinding.DialogNewUserPackageBinding
import com.melsanor.usercenter.ui.NewWelfareActivity
import com.usercenter.app.R

import org.json.JSONObject

// 新用户礼包

class NewUserPackage : DialogFragment() {
    /**
     * Assigned in onCreateView before the request starts; the response callback writes to it, so
     * it must not be used earlier.
     */
    private lateinit var binding: DialogNewUserPackageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style is applied here, before the view and dialog are created.
        setStyle(STYLE_NORMAL, R.style.advisorDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogNewUserPackageBinding.inflate(inflater, container, false)
        AnalyticsUtils.trackEvent(context, "show_popup", "homepage")
        bindDismissButton()
        requestUserInfo()
        return binding.root
    }

    fun requestUserInfo() {
        val callback = object : JsonResponseCallback() {
            override fun onResponse(response: JSONObject?, id: Int) {
                if (response != null) {
                    // Needs "info" to be present and not JSON null; otherwise the callback does
                    // nothing.
                    if (response.has("info") && !response.isNull("info")) {
                        val info = response.optJSONObject("info")
                        val imgGift = info.optString("zkxtkImgGift")//新手礼包图片地址
                        val imgQrcode = info.optString("zkxtkImgQrcode")//新手礼包二维码地址
                        // Showing this dialog also stores the site id globally as a side effect.
                        SiteInfo.instance.setSiteId(info.optString("zkxtkSiteid"))
                        binding.setImageUrl(imgGift)
                        // The click handler is attached only after data arrives, so taps before
                        // that do nothing.
                        binding.picture.setOnClickListener {
                            AnalyticsUtils.trackEvent(context, "click_popup", "homepage")
                            //新手礼包传的zkxtkImgQrcode
                            context?.apply {
                                NewWelfareActivity.start(this, imgQrcode)
                                dismiss()
                            }
                        }
                    }
                }
            }
        }
        val builder = HttpClient.newRequest()
        builder.url("/login/util/getInfo")
        builder.putString("appChannelCode", ChannelUtils.getChannelCode(context))
        builder.putParam("1", "1")
        builder.build().execute(callback)
    }

    fun bindDismissButton() {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

}
