/*
 * Shows one node's description and opens its exercise. onCreate sets up the views, reads nodeId
 * from the launching intent and requests the node info. The response fills the description view
 * and sets recordId, which the exercise button reads later to pick a launch path. onRestart
 * repeats the request with the current nodeId.
 */
package com.melsanor.usercenter.questionbank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.melsanor.usercenter.R
import com.zenvetia.core.LiveRoomLauncher
import com.zenvetia.core.device.ApiConfig
import com.zenvetia.core.network.request.RequestBuilders
import com.zenvetia.core.network.request.callback.JsonObjectCallback
import com.zenvetia.core.ui.ThrottleClickListener
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.StatusBarUtils

import kotlinx.android.synthetic.main.activity_node_detail.*

import org.json.JSONObject

class NodeDetailActivity : AppCompatActivity() {

    private var nodeId: Int = 0
    /**
     * Holds the response's recordId only when complete is true, and 0 otherwise; while it is 0,
     * the button takes the second launch path.
     */
    private var recordId : Int = 0
    private var scrollThreshold = 0

    private fun showDescription(description: String) {
        // A response can arrive after the activity has closed, so views are left untouched then.
        if (isFinishing || isDestroyed) return
        node_detail.apply {
            setTextSize(13f)
            setContentTextColor(this@NodeDetailActivity.resources.getColor(R.color.color_gray_666666))
            setContent(description)
            lockBlanks()
            setInterceptToChildView(true)
        }

    }

    private fun loadNodeInfo(nodeId: Int) {
        // Only -1 skips the request, so 0 from a missing extra is still sent.
        if (nodeId == -1) return
        RequestBuilders.newJsonBuilder().setResolvedUrl(ApiConfig.getBaseUrl() + "/rest/matrix/nodeInfo")
                .putObject("studentId", AccountUtils.getUserId(this@NodeDetailActivity))
                .putInt("nodeId", nodeId)
                .tag(this@NodeDetailActivity).build()
                .execute(object : JsonObjectCallback() {
                    override fun onResponse(json: JSONObject?, code: Int) {
                        // A null body still updates the view, with an empty description.
                        val description = json?.optString("description") ?: ""
                        showDescription(description)
                        recordId = if (json?.optBoolean("complete") == true) {
                           json.optInt("recordId")
                        } else {
                            0
                        }

                    }

                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_node_detail)
        if (StatusBarUtils.isStatusBarLightSupported()) {
            StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), true)
        }
        initViews()
        initNodeId()
        loadNodeInfo(nodeId)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only nodeId changes here and no request is made, so the shown data stays as it was until
        // loadNodeInfo runs again, as in onRestart.
        nodeId = intent?.getIntExtra("nodeId", 0) ?: 0
    }

    override fun onRestart() {
        super.onRestart()
        // Refetching here lets recordId reflect a completion made while this screen was stopped.
        loadNodeInfo(nodeId)
    }

    private fun initNodeId() {
        nodeId = intent?.getIntExtra("nodeId", 0) ?: 0
    }

    private fun initViews() {
        scrollThreshold = AppUtils.dpToPx(this, 50f).toInt()
        node_detail.setTextBold(false)
        nest_view.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val visibility: Int = if (scrollY > scrollThreshold) View.VISIBLE else View.GONE
            tv_title.visibility = visibility
            tv_line.visibility = visibility
        })

        iv_back.setOnClickListener { finish() }
        tv_go_exercise.setOnClickListener(ThrottleClickListener(View.OnClickListener {
            // A nonzero recordId launches with that record, and otherwise the other overload is
            // called with 0 and true.
            if (recordId != 0 ){
                LiveRoomLauncher.start(nodeId, "MATRIX_QUESTION", recordId)
            }else{
                LiveRoomLauncher.start(nodeId, 0, "MATRIX_QUESTION", true)
            }

        }))

    }

    companion object {
        /**
         * The "nodeId" extra set here is read by initNodeId and onNewIntent.
         */
        fun createIntent(context: Context, nodeId: Int): Intent {
            val intent = Intent()
            intent.setClass(context, NodeDetailActivity::class.java)
            intent.putExtra("nodeId", nodeId)
            return intent
        }
    }

}
