/*
 * Holds three fixed palettes (blue, orange and red), each an int array of five entries in the same
 * order: four parsed colors followed by a drawable resource id.
 */
package com.melsanor.zikao.xintiku.ui.quiz

import android.graphics.Color
import com.melsanor.zikao.xintiku.R

class QuizWheelColors {

    companion object {
        /**
         * Entries 0 and 1 are the glow's gradient start and end. Entry 3 uses the eight-digit
         * form, whose leading byte is alpha. Entry 4 is a resource id, not a color.
         */
        private val blueColors = intArrayOf(
            Color.parseColor("#0A64F2"),//inner wheel start color
            Color.parseColor("#5999FF"),//inner wheel end color
            Color.parseColor("#3B6DBF"),//inner wheel label color
            Color.parseColor("#30448BFB"),
            R.drawable.activity_quiz_detail_drawable_blue
        )

        private val orangeColors = intArrayOf(
            Color.parseColor("#FFBE71"),
            Color.parseColor("#FFD268"),
            Color.parseColor("#B58971"),
            Color.parseColor("#30FF843E"),
            R.drawable.activity_quiz_detail_drawable_orange
        )

        private val redColors = intArrayOf(
            Color.parseColor("#FF616E"),
            Color.parseColor("#FF9F8E"),
            Color.parseColor("#930928"),
            Color.parseColor("#30FF8B8B"),
            R.drawable.activity_quiz_detail_drawable_red
        )

        /**
         * Returns the shared array itself, so a write by any caller changes the palette for every
         * later caller.
         */
        fun blue() = blueColors

        fun orange() = orangeColors

        fun red() = redColors
    }
}
