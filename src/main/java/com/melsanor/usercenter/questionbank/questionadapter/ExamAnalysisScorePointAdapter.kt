package com.melsanor.usercenter.questionbank.questionadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.usercenter.R
import com.melsanor.usercenter.questionbank.examentity.ExamScorePointEntity
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.AppUtils
import org.jetbrains.anko.textColorResource

/**
 * 解析中的得分点：内容与"得分/满分"（填空题每空一行）
 */
class ExamAnalysisScorePointAdapter(private val points: List<ExamScorePointEntity>, private val isFillType: Boolean) :
    RecyclerView.Adapter<ExamAnalysisScorePointAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_exam_score_point, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val point = points[position]
        holder.content.text = if (isFillType) "第${position + 1}空：${point.pointContent ?: ""}" else point.pointContent ?: ""
        holder.score.text = "${AppUtils.formatScore(point.gotScore)}/${AppUtils.formatScore(point.pointScore)}分"
        val night = AccountUtils.isNightMode(holder.itemView.context)
        holder.content.textColorResource = if (night) R.color.color_value_t50_ffffff else R.color.color_value_333333
        holder.score.textColorResource = if (point.gotScore > 0) R.color.color_value_53cf90 else R.color.color_value_ff7767
    }

    override fun getItemCount(): Int = points.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: TextView = itemView.findViewById(R.id.tv_score_point_content)
        val score: TextView = itemView.findViewById(R.id.tv_score_point_score)
    }
}
