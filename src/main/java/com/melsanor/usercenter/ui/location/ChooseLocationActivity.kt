/*
 * Shows a list of provinces grouped under letter prefixes, with the current province in a header
 * row, and returns the tapped entry to the caller as an activity result. A caller builds the
 * launch intent with createIntent. onCreate reads those extras into provinceList and
 * currentProvinceName and builds the adapter and header from them. The index view then scrolls the
 * list to the group whose prefix matches the touched letter.
 */
package com.melsanor.usercenter.ui.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.greendao.entity.ProvinceListEntity
import com.zenvetia.core.ui.base.BaseActivity

import com.melsanor.usercenter.R

import kotlinx.android.synthetic.main.activity_choose_location.*

/**
 * 选择省市
 * 城市列表
 */
@Route(path = "/app/ChooseLocationActivity")
class ChooseLocationActivity : BaseActivity(), ChooseLocationAdapter.OnCityClickListener {

    // Groups in display order. The scroll offsets in initQuickIndexView assume the adapter lays
    // out rows in this same order.
    private var provinceList: List<ProvinceListEntity> = ArrayList()
    private lateinit var adapter: ChooseLocationAdapter
    private lateinit var header: ChooseLocationHeader
    // This is lateinit, so initData must run before initRecyclerView reads it, or the read throws.
    private lateinit var currentProvinceName: String

    /**
     * 初始化数据
     */
    private fun initData() {
        // If an extra is missing, this falls back to an empty name or an empty list. With an empty
        // list, only the header row shows and no index letter finds a group.
        currentProvinceName = intent?.getStringExtra("currentProvinceName") ?: ""
        provinceList = intent?.getParcelableArrayListExtra("provinceList") ?: ArrayList()
    }

   /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView(){
        // Depends on initData having run first. The adapter and the header both take the values
        // loaded there.
        adapter = ChooseLocationAdapter(this, provinceList)
        adapter.setCityClickListener(this)
        //当前城市
        header = ChooseLocationHeader(this)
        header.setCurrentCity(currentProvinceName)
        adapter.addHeader(header)

        rv_location.layoutManager = LinearLayoutManager(this)
        rv_location.adapter = adapter
    }

    /**
     * 初始化索引
     */
    private fun initQuickIndexView() {
        quickIndexView.setOnIndexChangeListener(object : QuickIndexView.OnIndexChangeListener {
            override fun onIndexChanged(letter: String) {
                // The first group whose prefix equals the letter wins. If no group matches,
                // nothing scrolls.
                for ((groupIndex, group) in provinceList.withIndex()) {
                    if (group.prefix == letter) {
                        //头部下标
                        var totalOffset = groupIndex
                        //根据索引position获取到当前下标
                        for (i in 0 until groupIndex) {
                            // Each earlier group adds one row for itself plus one row per address.
                            // For example, with A holding 3 addresses and B holding 2, touching
                            // "B" gives 1 + 3 = 4.
                            totalOffset += provinceList[i].addressList.size
                        }
                        //滚动指定的条目
                        (rv_location.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(totalOffset + 1, 0)
                        break
                    }
                }
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = Color.TRANSPARENT
        }
        // Layout setup and super.onCreate run before the init methods, which use the inflated
        // views.
        setContentView(R.layout.activity_choose_location)
        super.onCreate(savedInstanceState)
        initData()
        initRecyclerView()
        initQuickIndexView()

    }


    override fun onCityClick(name: String, provinceId: Int) {
        val resultIntent = Intent()
        resultIntent.putExtra("currentProvinceName", name)
        resultIntent.putExtra("currentProvinceId", provinceId)
        // The result uses the same "currentProvinceName" key as the launch intent, plus the
        // province id.
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    companion object {
        /**
         * The province list goes in as a Parcelable ArrayList, which is the form initData reads
         * back.
         */
        fun createIntent(context: Context, currentProvinceName: String, provinceList: ArrayList<ProvinceListEntity>): Intent {
            val intent = Intent()
            intent.setClass(context, ChooseLocationActivity::class.java)
            intent.putExtra("currentProvinceName", currentProvinceName)
            intent.putExtra("provinceList", provinceList)
            return intent
        }
    }

    override fun decorateHeader(headerView: View) {
        val actionbarButtonBack = headerView.findViewById<ImageView>(R.id.actionbarButtonBack)
        actionbarButtonBack.setImageResource(R.drawable.iv_bac_home_free_course_new)
        val actionbarTitle = headerView.findViewById<TextView>(R.id.actionbarTitle)
        actionbarTitle.text = "选择地域（业务开展地区）"
    }
}
