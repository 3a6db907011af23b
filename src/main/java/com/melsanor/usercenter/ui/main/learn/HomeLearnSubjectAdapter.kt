/*
 * Shows a flat list of knowledge-tree child nodes in a RecyclerView and draws a parent heading
 * only where a row's parent differs from the row before it. The adapter keeps its own copy of the
 * nodes, and updateTrees swaps that copy without calling any notify method itself. Clicks on a
 * row's child area go through one shared handler, which reads the node id from the view tag and
 * passes it to the listener. Header rows from the base adapter shift adapter positions, which
 * findLastExercisePosition accounts for.
 */
package com.melsanor.usercenter.ui.main.learn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melsanor.usercenter.R
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.melsanor.usercenter.ui.main.entity.KnowledgeTree

internal class HomeLearnSubjectAdapter(trees: List<KnowledgeTree>, private var listener: OnItemClickListener?) : BaseRecyclerAdapter<HomeLearnSubjectAdapter.ViewHolder>(), View.OnClickListener {

    /**
     * Items are copied in here, so later changes to the caller's list don't reach the adapter.
     */
    private val trees = arrayListOf<KnowledgeTree>()

    init {
        this.trees.clear()
        this.trees.addAll(trees)
    }

    /**
     * Returns the first node whose lastExercise is true, or -1 if none is; a null or false flag
     * doesn't match. For example, with the flag at index 2 and one header row, the result is 3.
     */
    fun findLastExercisePosition(): Int {
        var position = -1
        for (index in trees.indices) {
            if (trees[index].lastExercise == true) {
                position = index
                break
            }
        }

        // adapter positions are shifted by the header rows
        if (position != -1) {
            position += getHeaderCount()
        }

        return position
    }

    override fun _onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    fun updateTrees(trees: List<KnowledgeTree>) {
        this.trees.clear()
        this.trees.addAll(trees)
    }

    override fun _getItemCount(): Int {
        return trees.size
    }

    override fun _onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = trees[position]
        // Grouping works because siblings sit next to each other and share one parent object. For
        // rows A1, A2, B1, the heading shows for A1 and B1 and is hidden for A2.
        val isSameParent = position != 0 && item.parent == trees[position - 1].parent
        holder.parentLayout.visibility = if (isSameParent) View.GONE else View.VISIBLE

        holder.parentNameView.text = item.parent?.knowledgeNodeName

        holder.nameView.text = item.knowledgeNodeName
        holder.introduceView.text = "历年考察${item.examCount}次·分值${item.examScore}分以上"

        // INVISIBLE keeps the badge's space reserved, so rows keep the same layout whether or not
        // they are flagged.
        holder.lastPracticeView.visibility = if (item.lastExercise == true) View.VISIBLE else View.INVISIBLE

        // Every row uses the adapter as its click listener, and the tag tells the rows apart.
        holder.childLayout.setOnClickListener(this)
        holder.childLayout.tag = item.knowledgeNodeId
    }

    override fun onClick(v: View?) {
        val tag = v?.tag
        // A null or non-Int tag is ignored, so no callback fires.
        if (tag is Int) {
            listener?.onItemClick(tag)
        }
    }

    internal interface OnItemClickListener {
        fun onItemClick(id: Int)
    }

    /**
     * Inflated without attaching to the parent; each holder carries both the heading views and the
     * child row views.
     */
    internal class ViewHolder(parent: ViewGroup) : androidx.recyclerview.widget.RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_learn_knowledge_tree, parent, false)) {
        val parentNameView: TextView = itemView.findViewById(R.id.parentName)
        val parentLayout: LinearLayout = itemView.findViewById(R.id.parentLayout)
        val childLayout: ConstraintLayout = itemView.findViewById(R.id.childLayout)
        val nameView: TextView = itemView.findViewById(R.id.name)
        val introduceView: TextView = itemView.findViewById(R.id.introduce)
        val lastPracticeView: TextView = itemView.findViewById(R.id.tvLastPractice)
    }
}
