/*
 * Pages through live rooms for one user and shows them in a RecyclerView adapter that shares the
 * mutable roomList it binds. Loading starts in loadRoomList, which asks the LogReporter repository
 * for a page and passes itself as the callback. onRoomList then appends the results and refreshes
 * the adapter. The scroll listener calls loadRoomList again near the end of the list. Tapping a
 * started room stores its id and URL and raises isSetResult.
 */
package com.melsanor.zikao.xintiku.ui.live.vmodel

import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvetia.core.PostRecyclerView
import com.zenvetia.core.greendao.entity.VLiveRoomListEntitiy
import com.zenvetia.core.livedata.updateValue
import com.zenvetia.core.ui.base.BaseBindingRecyclerAdapter
import com.melsanor.zikao.xintiku.R
import com.melsanor.zikao.xintiku.databinding.VLiveroomListItemBinding
import com.melsanor.zikao.xintiku.ui.tracking.LogReporter
import java.text.SimpleDateFormat
import java.util.Locale

class VLiveRoomListViewModel(private val repository: LogReporter) : ViewModel(),
        LogReporter.Event {

    //选中的直播间ID
    private var selectedRoomId: String? = null

    /**
     * Set on every tap, with a null tencentRoomUrl stored as an empty string.
     */
    private var selectedTencentRoomUrl: String? = null

    //回调true代表确定选中的数据
    val isSetResult by lazy { MutableLiveData<Boolean>().apply { updateValue(false) } }

    //正在加载,true加载中,false加载完毕
    val isLoading by lazy { MutableLiveData<Boolean>().apply { updateValue(false) } }

    /**
     * Holds the last page requested; loadRoomList pre-increments it, so the first request asks for
     * page 1.
     */
    private var currentPage = 0
    private var pageSize = 99
    /**
     * Must be set by loadRoomList before the scroll listener fires, or reading this lateinit value
     * throws.
     */
    private lateinit var userId: String

    private var roomList = mutableListOf<VLiveRoomListEntitiy>()

    val scrollNearEndListener = object : PostRecyclerView.ScrollNearEndListener {
        override fun onScrolled2(
            view: PostRecyclerView, firstVisibleItem: Int,
            visibleItemCount: Int, totalItemCount: Int, diffScrollY: Int
        ) {
            val recyclerView = view.refreshableView
            if (recyclerView != null) {
                //距离底部不足3项时加载数据
                if (totalItemCount - firstVisibleItem - visibleItemCount < 3) {
                    loadRoomList(userId)
                }
            }
        }
    }
    //直播房间列表的适配器
    val roomListAdapter = BaseBindingRecyclerAdapter(
            roomList, R.layout.v_liveroom_list_item
    ) { itemEntity: VLiveRoomListEntitiy, itemBinding: VLiveroomListItemBinding, position ->
        itemBinding.entity = itemEntity
        // startTime must match fullDateFormat or parse throws; a value ending in 19:30:00 gives
        // the label time 19:30.
        val fullDate = fullDateFormat.parse(itemEntity.startTime)
        val date = timeFormat.format(fullDate)

        itemBinding.labelView.setText("本日 $date 开播")
        itemBinding.clickListener = View.OnClickListener {
            selectedRoomId = itemEntity.id
            selectedTencentRoomUrl = itemEntity.tencentRoomUrl ?: ""
            // The selection is stored even for status 0, but only other statuses set isSetResult.
            if (itemEntity.status == 0) {
                Toast.makeText(
                        itemBinding.root.context,
                        "直播尚未开始",
                        Toast.LENGTH_SHORT
                ).show()
            } else {
                isSetResult.updateValue(true)
            }
        }
    }

    /**
     * 加载直播间列表数据
     * @param zenvetiaUserId  学生id
     * @param isRefresh      是否刷新,true时会把当前页码重置为0
     */
    fun loadRoomList(zenvetiaUserId: String, isRefresh: Boolean = false) {
        this.userId = zenvetiaUserId
        if (isRefresh) {
            currentPage = 0
            // Clearing the list the adapter shares drops old rows before page 1 arrives.
            roomList.clear()
        }
        isLoading.updateValue(true)
        repository.loadRoomList(++currentPage, pageSize, zenvetiaUserId, this)
    }

    override fun onRoomList(rooms: List<VLiveRoomListEntitiy>?) {
        isLoading.updateValue(false)
        if (rooms == null) {
            // A null result rolls the page back, so the next call asks for the same page again,
            // e.g. failed page 2 retries as 2.
            currentPage--
            return
        }
        roomList.addAll(rooms)
        roomListAdapter.notifyDataSetChanged()
    }

    private val fullDateFormat = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.CHINA
    )
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.CHINA)
}
