/*
 * Edit screen for a delivery address, in which the presenter loads the stored address and
 * showAddress fills the form and attaches the click and touch listeners. The province and city
 * views keep their ids in their tags, which the city picker dialog is seeded from and which
 * onCityPicked overwrites. Saving runs validateInput, builds an entity and passes it to
 * presenter.saveAddress, whose outcome returns through showSaveResult or showError. The edited
 * flag, set by touches on the text fields or by a city pick, decides whether leaving asks for
 * confirmation.
 */
package com.melsanor.zikao.xintiku.ui.setting.goods

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.zenvetia.core.greendao.entity.GoodsAddressEntity
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.Analytics
import com.zenvetia.core.utils.BaseDialog
import com.zenvetia.core.utils.EditTextUtils
import com.zenvetia.core.utils.ToastUtils
import com.melsanor.zikao.xintiku.R
import kotlinx.android.synthetic.main.activity_goods_address.*

/**
 * 编辑地址界面
 */
class MyGoodsAddressActivity : BaseActivity(),View.OnClickListener, GoodsAddressView, CityPickerListener, View.OnTouchListener {

    // Created in initPresenter, which runs after super.onCreate, so initViews (called from
    // BaseActivity.onCreate) must not use it.
    private lateinit var presenter : GoodsAddressPresenter
    // Set to true by the first ACTION_UP on a field or by a city pick, never reset, and read only
    // by onBackPressed.
    private var edited : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate because initViews, run from there, looks up
        // actionBarView and the form views.
        setContentView(R.layout.activity_goods_address)
        super.onCreate(savedInstanceState) // BaseActivity.onCreate calls initViews()
        initPresenter()
    }

    /**
     * 点击actionbar右侧保存按钮，先验证输入，继而调用接口保存
     */
    private fun saveAddress() {
        Analytics.trackEvent(this@MyGoodsAddressActivity,"click_save","fast_address")
        if(validateInput()){
            val entity = GoodsAddressEntity()
            val consignee = name.text.toString().trim()
            entity.consignee = consignee
            val mobile = phone.text.toString().trim()
            entity.mobile = mobile
            // The casts depend on the tags that showAddress or onCityPicked wrote; validateInput
            // checks only the visible text of these views, not their tags.
            entity.provinceId = province.tag as Int
            entity.cityId = city.tag as Int
            val address = this@MyGoodsAddressActivity.address.text.toString().trim()

            entity.address = address
            presenter.saveAddress(entity)
        }
    }

    // All emptiness checks run first, in form order, then the length checks; the first failure
    // shows its toast and returns false. For example, name "Li", mobile "1380013800" (10
    // characters) passes every emptiness check and the name length check, then fails with the
    // invalid phone message.
    private fun validateInput(): Boolean {
        val consignee = name.text.toString().trim()
        if(TextUtils.isEmpty(consignee)){
            ToastUtils.showToast(this@MyGoodsAddressActivity,"收货人姓名不能为空")
            return false
        }
        val mobile = phone.text.toString().trim()
        if(TextUtils.isEmpty(mobile)){
            ToastUtils.showToast(this@MyGoodsAddressActivity,"手机号不能为空")
            return false
        }
        if(TextUtils.isEmpty(province.text)){
            ToastUtils.showToast(this@MyGoodsAddressActivity,"省份不能为空")
            return false
        }
        if(TextUtils.isEmpty(city.text)){
            ToastUtils.showToast(this@MyGoodsAddressActivity,"市不能为空")
            return false
        }
        val address = this@MyGoodsAddressActivity.address.text.toString().trim()
        if(TextUtils.isEmpty(address)){
            ToastUtils.showToast(this@MyGoodsAddressActivity,"详细地址不能为空")
            return false
        }
        // Lengths are counted after trim, so " Wang Li " counts as 7 characters; each Chinese
        // character also counts as one.
        if(consignee.length < 2 || consignee.length > 20){
            ToastUtils.showToast(this@MyGoodsAddressActivity,"名字在2-20个字符之间")
            return false
        }
        // The mobile number is checked only for exactly 11 characters, not for its content.
        if(mobile.length != 11){
            ToastUtils.showToast(this@MyGoodsAddressActivity,"无效的手机号")
            return false
        }
        if(address.length < 5 || address.length > 50){
            ToastUtils.showToast(this@MyGoodsAddressActivity,"详细地址字数在5-50字之间")
            return false
        }
        return true
    }

    private fun initPresenter() {
        // The presenter receives the application context, and this activity as its view for
        // callbacks.
        presenter = GoodsAddressPresenterImpl(this@MyGoodsAddressActivity.applicationContext,this)
        presenter.loadData()
    }

    override fun initViews() {
        // The header text is turned into a save button here, but its click listener is only
        // attached in showAddress, so saving does nothing until the address has loaded.
        val rightTv: TextView? = actionBarView.findViewById(R.id.headerRightText)
        rightTv?.setTextColor(resources.getColor(R.color.color_red_ce0000))
        rightTv?.text = "保存"
        rightTv?.visibility = View.VISIBLE
        setToolBarTitle("编辑地址")
        EditTextUtils.setSpaceFilter(name)
        EditTextUtils.setSpaceFilter(address)
        actionBarView.findViewById<View>(R.id.actionbarButtonBack)?.setOnClickListener{
            onBackPressed()
        }
        // Clearing the name triggers afterTextChanged below with length 0, which hides this delete
        // button again.
        delete.setOnClickListener({
            name.setText("")
        })
        name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val size = s?.length ?: 0
                delete.visibility = if(size > 0) View.VISIBLE else View.GONE
            }
        })
    }

    /**
     * 显示保存结果
     */
    override fun showSaveResult(result:String) {
        ToastUtils.showToast(this@MyGoodsAddressActivity,result)
        this.finish()
    }

    override fun showError(e: Exception?) {
        val message = e?.message
        // Falls back to the network-unavailable string when the exception is null or carries an
        // empty message.
        ToastUtils.showToast(this@MyGoodsAddressActivity, if(TextUtils.isEmpty(message))getString(R.string.network_unavailable) else message)
    }

    override fun showErrorView() {
        normalView.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        // Retry reloads the data; a successful load reaches showAddress, which hides the error
        // view and shows the form again.
        errorView.setOnRefreshListener(object : ZenvetiaNoNetworkLayout.OnRefreshListener{
            override fun onRefresh() {
                presenter.loadData()
            }

        })
    }

    override fun onBackPressed() {
        val context = applicationContext
        Analytics.trackEvent(context, "click_back", "fast_address")
        // Without a recorded touch or pick the screen closes at once; otherwise the left button
        // closes it and the right button only logs an event.
        if(!edited){
            this@MyGoodsAddressActivity.finish()
        }else{
            val dialogBuilder = BaseDialog.DialogBuilder(this@MyGoodsAddressActivity)
            dialogBuilder.setContent("确定放弃本次编辑结果？")
            dialogBuilder.setLeftText("返回")
            dialogBuilder.setRightText("继续编辑")
            dialogBuilder.setLeftListener {
                Analytics.trackEvent(context, "click_back", "fast_address_popup")
                this@MyGoodsAddressActivity.finish()
            }
            dialogBuilder.setRightListener(ContinueWriteClickListener(context))
            dialogBuilder.build().show()
        }
    }

    override fun onClick(v: View?) {
        // The choose_city branch and the province/city branch do the same thing: they seed the
        // picker with the current ids from the tags and the displayed names.
        when(v?.id){
            R.id.headerRightText -> saveAddress()
            R.id.choose_city -> {
                Analytics.trackEvent(this@MyGoodsAddressActivity,
                        "click_input_address", "fast_address")
                val cityData= GoodsAddressEntity()
                cityData.cityId=city.tag as Int
                cityData.provinceId=province.tag as Int
                cityData.provinceName=province.text.toString().trim()
                cityData.cityName=city.text.toString().trim()

                val dialog = CityPickerDialog(cityData,this)
                dialog.setCityPickerListener(this@MyGoodsAddressActivity)
                dialog.show()
            }
            R.id.province, R.id.city -> {
                Analytics.trackEvent(this@MyGoodsAddressActivity,
                        "click_input_address", "fast_address")
                val cityData= GoodsAddressEntity()
                cityData.cityId=city.tag as Int
                cityData.provinceId=province.tag as Int
                cityData.provinceName=province.text.toString().trim()
                cityData.cityName=city.text.toString().trim()

                val dialog = CityPickerDialog(cityData,this)
                dialog.setCityPickerListener(this@MyGoodsAddressActivity)
                dialog.show()
            }
        }
    }

    // An empty consignee or mobile falls back to the account's user name or phone number. Province
    // and city text is replaced only when the loaded name is non-empty, but their tags are always
    // overwritten with the loaded ids.
    override fun showAddress(result: GoodsAddressEntity) {
        errorView.visibility = View.GONE
        normalView.visibility = View.VISIBLE
        var name = result.consignee
        if(TextUtils.isEmpty(name)){
            name = AccountUtils.getUserName(this@MyGoodsAddressActivity)
        }
        this@MyGoodsAddressActivity.name.setText(name)
        var phone = result.mobile
        if(TextUtils.isEmpty(phone)){
            phone = AccountUtils.getPhoneNum(this@MyGoodsAddressActivity)
        }
        this@MyGoodsAddressActivity.phone.setText(phone)
        province.tag = result.provinceId
        var provinceName = result.provinceName
        if(!TextUtils.isEmpty(provinceName)){
            province.text = provinceName
            // The hint is cleared once a real province name is shown, so it cannot reappear if the
            // text is emptied later.
            province.hint = ""
        }
        city.tag = result.cityId
        val cityName = result.cityName
        if(!TextUtils.isEmpty(cityName)){
            city.text = cityName
        }
        val address = result.address
        if(!TextUtils.isEmpty(address)){
            this@MyGoodsAddressActivity.address.setText(address)
        }
        // Listeners are attached only after a successful load, so taps and saves before that have
        // no effect.
        val headerRightTv: TextView? = actionBarView.findViewById(R.id.headerRightText)
        headerRightTv?.setOnClickListener(this)
        province.setOnClickListener(this)
        city.setOnClickListener(this)
        choose_city.setOnClickListener(this)
        this@MyGoodsAddressActivity.name.setOnTouchListener(this)
        this@MyGoodsAddressActivity.phone.setOnTouchListener(this)
        this@MyGoodsAddressActivity.address.setOnTouchListener(this)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Any finished tap on name, phone or address marks the form as edited, even if no text
        // changes.
        if(event?.action == MotionEvent.ACTION_UP){
            edited = true
            when(v?.id){
                R.id.name -> {
                    // 点击编辑框收货人名字
                    Analytics.trackEvent(this@MyGoodsAddressActivity, "click_name", "fast_address")
                }
                R.id.phone -> {
                    // 点击编辑框手机号码
                    Analytics.trackEvent(this@MyGoodsAddressActivity, "click_input_moblie", "fast_address")
                }
                R.id.address -> {
                    // 点击编辑详细地址
                    Analytics.trackEvent(this@MyGoodsAddressActivity, "click_input_address_details", "fast_address")
                }
            }
        }
        // Returning false leaves the touch unconsumed, so the field still gets its normal focus
        // and cursor handling.
        return false
    }

    // Holds the application context rather than the activity; its only effect is the analytics
    // event.
    private class ContinueWriteClickListener(private val context: Context) : View.OnClickListener{
        override fun onClick(v: View?) {
            Analytics.trackEvent(context, "click_continue_write", "fast_address_popup")
        }
    }

    // The dialog is cancelled first, then the picked names and ids replace the displayed ones and
    // the form counts as edited.
    override fun onCityPicked(dialog: Dialog, cityData: GoodsAddressEntity) {
        dialog.cancel()
        edited = true
        province.text=cityData.provinceName
        province.tag=cityData.provinceId
        province.hint=""

        city.text=cityData.cityName
        city.tag=cityData.cityId
    }
}
