/*
 * Lets a tester choose one debug host for each of four services (user center, community, IM, tiku)
 * from arrays in ApiConfig and apply them together. onCreate binds each array to a single-choice
 * ListView through StringListAdapter. It pre-checks the row equal to the host ApiConfig currently
 * reports, and each tap stores that row's index in a per-service position field. The save button
 * opens a confirmation dialog built from those four fields. Confirming runs applyEnvironment,
 * which writes all four hosts, logs out, shows a toast and closes the screen.
 */
package com.melsanor.zikao.xintiku.ui.setting.test

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.zenvetia.core.device.ApiConfig
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.ToastUtils
import com.melsanor.zikao.xintiku.R
import kotlinx.android.synthetic.main.activity_test_address.*

class TestAddressActivity : AppCompatActivity() {
    // Index into ucenterHosts. It stays 0 when the current host matches no entry, so confirming
    // then applies the first entry even though no row was checked. The other three position fields
    // follow the same rule.
    private var selectedUcenterPosition: Int = 0

    private var selectedCommunityPosition: Int = 0

    private var selectedImPosition: Int = 0

    private var selectedTikuPosition: Int = 0

    private val ucenterHosts = ApiConfig.USERCENTER_DEBUG_HOSTS
    private val communityHosts = ApiConfig.COMMUNITY_DEBUG_HOSTS
    private val imHosts = ApiConfig.IM_DEBUG_HOSTS
    private val tikuHosts = ApiConfig.TIKU_DEBUG_HOSTS

    // Reads each host by its stored position, so every position must lie within its array's range.
    // All four setters run before AccountUtils.logoutAndGoHome, so a confirmed switch always ends
    // in a logout, even when no selection changed.
    private fun applyEnvironment() {
        ApiConfig.setUsercenterHost(ucenterHosts[selectedUcenterPosition])
        ApiConfig.setCommunityHost(communityHosts[selectedCommunityPosition])
        ApiConfig.setImHost(imHosts[selectedImPosition])
        ApiConfig.setTikuHost(tikuHosts[selectedTikuPosition])
        AccountUtils.logoutAndGoHome(applicationContext)
    }

    private fun showSwitchDialog() {
        // lowercase() changes only the text shown in the dialog; applyEnvironment passes the array
        // values to ApiConfig unchanged.
        val message = "确定切换到以下环境吗?" +
                "\n\n个人中心测试环境：${ucenterHosts[selectedUcenterPosition].lowercase()}" +
                "\n社区测试环境：${communityHosts[selectedCommunityPosition].lowercase()}" +
                "\n题库测试环境：${tikuHosts[selectedTikuPosition].lowercase()}" +
                "\nIM测试环境：${imHosts[selectedImPosition].lowercase()}"
        val dialog = AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton("不切换", CancelClickListener)
                .setPositiveButton("切换", object : DialogInterface.OnClickListener{
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // Applies the hosts before the toast and finish(), so ApiConfig already
                        // holds the new values when this screen closes.
                        applyEnvironment()
                        ToastUtils.showToast(this@TestAddressActivity, "测试环境已切换")
                        finish()
                    }
                })
                .create()
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_test_address)
        toolbar_iv_back.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        toolbar_tv_save.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                showSwitchDialog()
            }
        })
        val uCenterAdapter = StringListAdapter(ucenterHosts)
        val communityAdapter = StringListAdapter(communityHosts)
        val imAdapter = StringListAdapter(imHosts)
        val tikuAdapter = StringListAdapter(tikuHosts)
        lv_address_uCenter.adapter = uCenterAdapter
        lv_address_community.adapter = communityAdapter
        lv_address_IM.adapter = imAdapter
        lv_address_tiku.adapter = tikuAdapter
        // CHOICE_MODE_SINGLE makes the ListView keep one checked row per list; tapping a row moves
        // the check without any code here.
        lv_address_uCenter.choiceMode = ListView.CHOICE_MODE_SINGLE
        lv_address_community.choiceMode = ListView.CHOICE_MODE_SINGLE
        lv_address_IM.choiceMode = ListView.CHOICE_MODE_SINGLE
        lv_address_tiku.choiceMode = ListView.CHOICE_MODE_SINGLE

        // Compares by exact string equality with the host ApiConfig returns, and break keeps the
        // first match. For example, if the current host is the third entry, row 2 is checked and
        // selectedUcenterPosition becomes 2.
        for (index in ucenterHosts.indices) {
            if (ucenterHosts[index] == ApiConfig.getUsercenterHost()) {
                lv_address_uCenter.setItemChecked(index, true)
                selectedUcenterPosition = index
                break
            }
        }
        for (index in communityHosts.indices) {
            if (communityHosts[index] == ApiConfig.getCommunityHost()) {
                lv_address_community.setItemChecked(index, true)
                selectedCommunityPosition = index
                break
            }
        }
        for (index in imHosts.indices) {
            if (imHosts[index] == ApiConfig.getImHost()) {
                lv_address_IM.setItemChecked(index, true)
                selectedImPosition = index
                break
            }
        }
        for (index in tikuHosts.indices) {
            if (tikuHosts[index] == ApiConfig.getTikuHost()) {
                lv_address_tiku.setItemChecked(index, true)
                selectedTikuPosition = index
                break
            }
        }
        lv_address_uCenter.setOnItemClickListener(object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // setSelection only scrolls to the tapped row; the check mark comes from the
                // single-choice mode, and the next line records the index that the dialog and
                // applyEnvironment read.
                lv_address_uCenter.setSelection(position)
                selectedUcenterPosition = position
            }
        })
        lv_address_community.setOnItemClickListener(object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                lv_address_community.setSelection(position)
                selectedCommunityPosition = position
            }
        })
        lv_address_IM.setOnItemClickListener(object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                lv_address_IM.setSelection(position)
                selectedImPosition = position
            }
        })
        lv_address_tiku.setOnItemClickListener(object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                lv_address_tiku.setSelection(position)
                selectedTikuPosition = position
            }
        })
    }

    // Wraps one host array and renders each entry as a text row; the list passed in becomes the
    // items array.
    private inner class StringListAdapter(list: Array<String>): BaseAdapter() {
        private var items = arrayOf<String>()

        init {
            this.items = list
        }

        override fun getCount() = items.size

        override fun getItem(position: Int): Any = items[position]

        /**
         * The row id is just its position, so ids match the indexes kept in the position fields.
         */
        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Inflates a new row on every call and ignores convertView, so no row views are reused
            // while scrolling.
            val view = layoutInflater.inflate(R.layout.item_test_listview_address, parent, false)
            val tv = view.findViewById<TextView>(R.id.tv_server_address)
            tv.text = items[position]
            return view
        }
    }

    // A single stateless listener object for the negative button; the dialog closes on its own
    // after the button is pressed, and nothing is written to ApiConfig.
    private object CancelClickListener: DialogInterface.OnClickListener{
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // closes the dialog without switching
        }
    }
}
