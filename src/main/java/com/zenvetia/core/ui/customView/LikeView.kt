/*
 * Inflates view_like into itself and keeps references to its iv_cow image, tv_like_count text and
 * iv_hand image. It also gets the system vibrator service and keeps a fixed timing pattern beside
 * it.
 */
package com.zenvetia.core.ui.customView

import android.animation.Animator
import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.zenvetia.core.R

class LikeView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {


    val inflater: LayoutInflater = LayoutInflater.from(getContext())
    /**
     * These initialisers run before the init block has inflated the layout, so they find nothing
     * and are null until init reassigns them.
     */
    var ivCow: ImageView? = findViewById(R.id.iv_cow)
    var tvLikeCount: TextView? = findViewById(R.id.tv_like_count)
    var ivHand: ImageView? = findViewById(R.id.iv_hand)
    val mVibrator = getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    val pattern = longArrayOf(100, 400, 400, 100)

    init {
        val view = inflater.inflate(R.layout.view_like, this, true)
        ivCow = view.findViewById<View>(R.id.iv_cow) as ImageView?
        tvLikeCount = view.findViewById<View>(R.id.tv_like_count) as TextView?
        ivHand = view.findViewById<View>(R.id.iv_hand) as ImageView?
    }

    fun setAnimatorListaner(listener: Animator.AnimatorListener) {
    }
}
