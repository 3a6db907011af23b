/*
 * Lets the user pick a major from two lists. The left list is filled from GuidePageModel's home
 * page list, and the right list shows the majors that ZKChooseMajorViewModel loads for the current
 * majorCodeId. Both lists are driven by LiveData observers attached in onCreate, after which both
 * requests start. Tapping a left row reloads the right list, and tapping a major saves the code
 * id, posts the event and ends the screen. majorCodeId is the shared state: it starts from the
 * intent, changes on each left selection, and is the value that gets saved.
 */
package com.melsanor.zikao.xintiku

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.melsanor.usercenter.ui.main.learn.ZKChooseMajorEvent
import com.zenvetia.core.greendao.entity.ChooseMajorEntity
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.GsonUtils
import kotlinx.android.synthetic.main.activity_zk_choose_major.*
import org.greenrobot.eventbus.EventBus

/**
 * 修改专业：左侧学历层次，右侧该层次的专业；选定专业后发出 ZKChooseMajorEvent 并关闭
 */
class ZKChooseMajorActivity : AppCompatActivity(), ChooseMajorLeftAdapter.OnEducationSelectListener,
        ChooseMajorRightAdapter.OnMajorClickListener {

    /**
     * Latest list from the home page observer. Its indexes match the left adapter's row positions,
     * which onEducationSelected relies on.
     */
    private var educations: List<HomePageWrapper> = emptyList()
    /**
     * A missing intent extra leaves this at 0.
     */
    private var majorCodeId = 0
    private lateinit var majorModel: ZKChooseMajorViewModel
    private lateinit var rightAdapter: ChooseMajorRightAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zk_choose_major)
        majorCodeId = intent.getIntExtra("majorCodeId", 0)
        rv_education.layoutManager = LinearLayoutManager(this)
        rv_major.layoutManager = LinearLayoutManager(this)
        rightAdapter = ChooseMajorRightAdapter(this, emptyList())
        rv_major.adapter = rightAdapter

        val educationModel = ViewModelProviders.of(this)[GuidePageModel::class.java]
        educationModel.homePageList.observe(this, Observer { list ->
            educations = list
            val adapter = ChooseMajorLeftAdapter(this, list.map { it.majorCodeName ?: "" })
            // Highlights the row whose majorCodeId matches the current one. indexOfFirst returns
            // -1 when none matches, and coerceAtLeast turns that into the first row, 0.
            adapter.setSelectedPosition(list.indexOfFirst { it.majorCodeId == majorCodeId }.coerceAtLeast(0))
            rv_education.adapter = adapter
        })
        majorModel = ViewModelProviders.of(this)[ZKChooseMajorViewModel::class.java]
        // Each emission passes the majorId extra from the intent again, so the right list is
        // always given the originally passed id.
        majorModel.majorsLiveData.observe(this, Observer { majors ->
            rightAdapter.setMajors(majors ?: emptyList(), intent.getIntExtra("majorId", 0))
        })
        educationModel.requestHomePage()
        majorModel.loadMajors(majorCodeId)
    }

    /**
     * position is a row index into educations, since the left adapter was built from that same
     * list in order.
     */
    override fun onEducationSelected(position: Int) {
        (rv_education.adapter as ChooseMajorLeftAdapter).setSelectedPosition(position)
        majorCodeId = educations[position].majorCodeId
        majorModel.loadMajors(majorCodeId)
    }

    override fun onMajorClick(entity: ChooseMajorEntity) {
        // Saves the code id of the level selected at tap time, which may differ from the one
        // passed in the intent.
        AccountUtils.setMajorCodeId(this, majorCodeId)
        // The chosen major travels as a JSON string made by GsonUtils rather than as an object.
        EventBus.getDefault().post(ZKChooseMajorEvent(GsonUtils.toJson2(entity)))
        finish()
    }

    companion object {
        /**
         * The extra keys must match the ones onCreate reads. A missing extra reads back as 0.
         */
        @JvmStatic
        fun createIntent(context: Context, majorCodeId: Int, majorId: Int): Intent =
                Intent(context, ZKChooseMajorActivity::class.java)
                        .putExtra("majorCodeId", majorCodeId)
                        .putExtra("majorId", majorId)
    }
}
