/*
 * Placeholder question page with no content of its own.
 */
package com.melsanor.usercenter.questionbank.questionfragments

import android.os.Bundle
import com.melsanor.usercenter.questionbank.BaseWorkFragment

/**
 * desc :占位页
 */
class SpaceFragment : BaseWorkFragment() {

    override fun isSubmitEnabled(): Boolean {
        // Returns false before the entity is loaded instead of reading it.
        if (!isEntityLoaded) {
            return false
        }
        return entity.sequence == questionCount
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (isEntityLoaded) {

        }
    }

    override fun displayScore(score: String) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
