/*
 * Shows the payment-success screen, reachable through the ARouter path
 * "/app/quizpaysuccessactivity". Both buttons on it simply close the activity.
 */
package com.melsanor.zikao.xintiku.ui.quiz

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.ui.base.BaseActivity
import com.melsanor.zikao.xintiku.R
import com.melsanor.zikao.xintiku.ResourceIds

@Route(path = "/app/quizpaysuccessactivity")
class QuizPaySuccessActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before super.onCreate, so the layout already exists when
        // BaseActivity's onCreate runs.
        setContentView(R.layout.activity_quiz_pay_success)
        super.onCreate(savedInstanceState)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // The close icon and the back-to-homepage button both just call finish, which returns to
        // whatever screen is below this one.
        findViewById<ImageView>(ResourceIds.iv_close).setOnClickListener { finish() }
        findViewById<Button>(ResourceIds.btn_back_homepage).setOnClickListener { finish() }
    }
}
