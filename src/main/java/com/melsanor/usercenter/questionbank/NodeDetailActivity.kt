package com.melsanor.usercenter.questionbank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import app.core.common.AppColor
import app.core.common.LiveRoomLauncher
import app.core.common.net.AnalyticsSdk
import app.core.common.net.http.HttpClient
import app.core.common.net.http.callback.JsonResponseCallback
import app.core.common.utils.AccountUtil
import app.core.common.utils.ChannelUtils
import app.core.common.utils.StatusBarUtils
import app.core.common.utils.ThrottleClickListener
import app.exam.center.ColorRes
import app.exam.center.LayoutRes

import kotlinx.android.synthetic.main.activity_node_detail.*

import org.json.JSONObject

class NodeDetailActivity : AppCompatActivity() {

    private var nodeId: Int = 0
    private var recordId : Int = 0
    private var scrollThreshold = 0

    private fun showDescription(description: String) {
        if (isFinishing || isDestroyed) return
        node_detail.apply {
            setTextSize(13f)
            setContentTextColor(this@NodeDetailActivity.resources.getColor(ColorRes.color_gray_666666))
            setContent(description)
            lockBlanks()
            setInterceptToChildView(true)
        }

    }

    private fun loadNodeInfo(nodeId: Int) {
        if (nodeId == -1) return
        HttpClient.post().setUrl(AnalyticsSdk.getHost() + "/rest/matrix/nodeInfo")
                .addParam("studentId", AccountUtil.getStudentId(this@NodeDetailActivity))
                .addParam("nodeId", nodeId)
                .tag(this@NodeDetailActivity).build()
                .execute(object : JsonResponseCallback() {
                    override fun onSuccess(json: JSONObject?, code: Int) {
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
        setContentView(LayoutRes.activity_node_detail)
        if (ChannelUtils.isStatusBarLightSupported()) {
            StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, AppColor.white), true)
        }
        initViews()
        initNodeId()
        loadNodeInfo(nodeId)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        nodeId = intent?.getIntExtra("nodeId", 0) ?: 0
    }

    override fun onRestart() {
        super.onRestart()
        loadNodeInfo(nodeId)
    }

    private fun initNodeId() {
        nodeId = intent?.getIntExtra("nodeId", 0) ?: 0
    }

    private fun initViews() {
        scrollThreshold = ChannelUtils.dpToPx(this, 50f).toInt()
        node_detail.setTextBold(false)
        nest_view.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val visibility: Int = if (scrollY > scrollThreshold) View.VISIBLE else View.GONE
            tv_title.visibility = visibility
            tv_line.visibility = visibility
        })

        iv_back.setOnClickListener { finish() }
        tv_go_exercise.setOnClickListener(ThrottleClickListener(View.OnClickListener {
            if (recordId != 0 ){
                LiveRoomLauncher.start(nodeId, "MATRIX_QUESTION", recordId)
            }else{
                LiveRoomLauncher.start(nodeId, 0, "MATRIX_QUESTION", true)
            }

        }))

    }

    companion object {
        fun createIntent(context: Context, nodeId: Int): Intent {
            val intent = Intent()
            intent.setClass(context, NodeDetailActivity::class.java)
            intent.putExtra("nodeId", nodeId)
            return intent
        }
    }

}
