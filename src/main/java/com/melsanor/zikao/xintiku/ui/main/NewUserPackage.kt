/*
 * Shows a home-page popup dialog that asks the server for an info object and, if one comes back,
 * shows its gift image and makes it open NewWelfareActivity with the QR-code URL. onCreateView
 * inflates the view, logs a show event, wires the close button and then starts the request, whose
 * callback fills the binding.
 */
package com.melsanor.zikao.xintiku.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zenvetia.core.network.request.RequestBuilders
import com.zenvetia.core.network.request.callback.JsonObjectCallback
import com.zenvetia.core.utils.Analytics
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.ChannelManager
import com.melsanor.zikao.xintiku.R
import com.melsanor.zikao.xintiku.databinding.DialogNewUserPackageBinding
import com.melsanor.zikao.xintiku.ui.NewWelfareActivity
import org.json.JSONObject

class NewUserPackage : DialogFragment() {
    /**
     * Assigned in onCreateView before loadUserInfo runs, so the response callback can write to it.
     */
    private lateinit var binding: DialogNewUserPackageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.advisorDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogNewUserPackageBinding.inflate(inflater, container, false)
        Analytics.trackEvent(context, "show_popup", "homepage")
        setupCloseButton()
        loadUserInfo()
        return binding.root
    }

    private fun setupCloseButton() {
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
    }

    private fun loadUserInfo() {
        val callback = object : JsonObjectCallback() {
            override fun onResponse(json: JSONObject?, id: Int) {
                // Without a non-null "info" entry nothing is bound and the picture gets no click
                // listener.
                if (json != null && json.has("info") && !json.isNull("info")) {
                    val info = json.optJSONObject("info")
                    val imageUrl = info.optString("zkxtkImgGift")
                    val url = info.optString("zkxtkImgQrcode")

                    // The channel is updated from the response before any view is bound.
                    ChannelManager.setChannel(info.optString("zkxtkSiteid"))

                    binding.imageUrl = imageUrl
                    binding.pictureView.setOnClickListener {
                        Analytics.trackEvent(context, "click_popup", "homepage")
                        // If the fragment has no context when clicked, it neither navigates nor
                        // dismisses.
                        context?.let {
                            NewWelfareActivity.start(it, url)
                            dismiss()
                        }
                    }
                }
            }
        }
        // The request carries the app channel code and a fixed "1" entry, and its result goes to
        // the callback above.
        RequestBuilders.newJsonBuilder().apply {
            setResolvedUrl("/login/util/getInfo")
            addParam("appChannelCode", AppUtils.getChannel(context))
            putObject("1", "1")
        }.build().execute(callback)
    }
}
