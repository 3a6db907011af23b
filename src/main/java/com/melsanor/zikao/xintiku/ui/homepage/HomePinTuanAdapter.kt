/*
 * Feeds a RecyclerView with group cards that seem to scroll endlessly: while groups holds data the
 * item count is Int.MAX_VALUE, and each position maps back to a real group by taking it modulo the
 * list size. Assigning groups stores the list and refreshes every row. Each ViewHolder shows a
 * remaining-seats label and exactly four member avatars, filling empty slots with one shared
 * default member.
 */
package com.melsanor.zikao.xintiku.ui.homepage

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.entity.GroupEntity
import com.zenvetia.core.entity.GroupMember
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.CollectionUtils
import com.melsanor.zikao.xintiku.databinding.ItemPintuanBinding

class HomePinTuanAdapter() : BaseRecyclerAdapter<HomePinTuanAdapter.ViewHolder>() {
    private lateinit var inflater: LayoutInflater
    var groups: ArrayList<GroupEntity>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun _onCreateViewHolder(parent: ViewGroup?, position: Int): RecyclerView.ViewHolder {
        // The inflater is created from the first parent's context and reused for every later
        // holder, so parent must be non-null on that first call.
        if (!::inflater.isInitialized) inflater = LayoutInflater.from(parent!!.context)
        return ViewHolder(ItemPintuanBinding.inflate(inflater, parent, false))
    }

    override fun _onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder ?: return
        if (CollectionUtils.isEmpty(groups)) {
            holder.showFullGroup()
        } else {
            val groupCount = groups!!.size
            // Example: with 3 groups, position 7 binds groups[7 % 3] = groups[1], so the cards
            // repeat every 3 positions.
            holder.bind(groups!![position % groupCount])
        }
    }

    override fun _getItemCount(): Int {
        // 有数据时返回极大值，实现循环滚动
        return if (CollectionUtils.isEmpty(groups)) 0 else Int.MAX_VALUE
    }

    class ViewHolder(private var binding: ItemPintuanBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder builds one default member and reuses it for every empty avatar slot; its
         * avatar is a "res" scheme URI built from a numeric path.
         */
        private val defaultMember = GroupMember() // 用于填补空缺用户头像
                .apply {
                    avatar = Uri.Builder()
                            .scheme("res")
                            .path("/2131231220")
                            .build().toString()
                }

        fun bind(group: GroupEntity) {
            // int:0:已成团；1:一个；2:两个；3:3个；4:4个
            binding.orderCount = when (group.remainNum) {
                0 -> "已成团"
                1 -> "仅剩一席"
                2 -> "仅剩二席"
                3 -> "仅剩三席"
                else -> "仅剩四席"
            }

            // 尽可能地填满4个用户头像
            val members = ArrayList<GroupMember?>().apply {
                // Always yields four entries: slot index takes the member of
                // grouponGroupMemberList[index] when the list is long enough, else defaultMember.
                // For example, 2 members give two real avatars and two defaults, and members past
                // the fourth are dropped.
                for (index in 0..3) {
                    val member = if (group.grouponGroupMemberList.size > index) group.grouponGroupMemberList[index].member else defaultMember
                    add(member)
                }
            }
            binding.members = members
        }

        /**
         * Used for the empty case: shows the formed label with four default avatars.
         */
        fun showFullGroup() {
            binding.orderCount = "已成团"
            binding.members = ArrayList<GroupMember?>().apply {
                for (index in 0..3) {
                    add(defaultMember)
                }
            }
        }
    }
}
