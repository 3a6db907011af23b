/*
 * Shows the label passed in the intent, loads a list of sub-labels through LabelViewModel and
 * lists them in a two-column grid for the user to pick from. The confirm button slides in with the
 * first selection and slides out once the selection is empty. Confirming with at most three picks
 * sends their ids, joined by commas, to the view model. A failed list load or a successful submit
 * clears the task and opens HomeActivity. observeViewModel must run before requestLabels, because
 * it is where viewModel is assigned.
 */
package com.melsanor.zikao.xintiku.ui.launching

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.AppUtils
import com.melsanor.zikao.xintiku.R
import com.melsanor.zikao.xintiku.ResourceIds
import com.melsanor.zikao.xintiku.ui.main.HomeActivity

class SelectLabelActivity : FragmentActivity() {

    private lateinit var viewModel: LabelViewModel

    private lateinit var adapter: RecyclerSubLabelAdapter
    /**
     * Ids in the order they were picked; this order carries into the submitted string.
     */
    private val selectedIds = arrayListOf<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_label)

        bindLabelIdentity()

        observeViewModel()

        requestLabels()

    }

    private fun bindLabelIdentity() {
        // Reads the label under "label_entity" and the background drawable id under "bg_resource",
        // falling back to recycler_label_bg1.
        val entity = intent.getParcelableExtra<LabelEntity>("label_entity")
        findViewById<TextView>(ResourceIds.label_identity_front_text).text = entity.name
        findViewById<ImageView>(ResourceIds.label_identity_front).background = resources.getDrawable(intent.getIntExtra("bg_resource", R.drawable.recycler_label_bg1))
    }


    private fun requestLabels() {
        viewModel.loadPrivateClassList()
    }

    private fun observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(LabelViewModel::class.java)

        // Each emission rebuilds the grid and its adapter from the new list.
        viewModel.privateClassList.observe(this, Observer { dbLabels ->
            setupSubLabelList(dbLabels)
        })

        // Only a false value navigates away; true leaves the screen as it is.
        viewModel.isReqPirvateClassListSucess.observe(this, Observer<Boolean> {
            if (!it) {
                val intent = Intent(this, HomeActivity::class.java)
                // CLEAR_TASK with NEW_TASK makes HomeActivity the only activity in the new task.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }
        })

        // Only a true value navigates on, the mirror of the load-failure observer.
        viewModel.isSubmitPrivateClassSucess.observe(this, Observer<Boolean> {
            if (it) {
                val intent = Intent(this, HomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }
        })
    }

    private fun setupSubLabelList(list: List<LabelEntity>) {
        // 1. 初始化 RecyclerView 布局管理器
        findViewById<RecyclerView>(ResourceIds.sub_label_recycler).layoutManager =
            GridLayoutManager(this@SelectLabelActivity, 2, RecyclerView.VERTICAL, false)

        // 2. 设置适配器
        adapter = RecyclerSubLabelAdapter(list)
        findViewById<RecyclerView>(ResourceIds.sub_label_recycler).adapter = adapter

        // 3. 选中或取消选中时显示或隐藏确认按钮
        adapter.setListener(object : RecyclerSubLabelAdapter.OnLabelClickListener {
            override fun onLabelSelected(label: LabelEntity) {
                selectedIds.add(label.id)
                findViewById<TextView>(ResourceIds.confirm).also {
                    // A positive translationY means the button still sits below its shown
                    // position, so it slides in only on the first pick and not on later ones.
                    if (it.translationY > 0) {
                        // Moves from 60dp down to 47dp up while fading from invisible to opaque.
                        animateTranslationAndAlpha(this@SelectLabelActivity.findViewById<TextView>(ResourceIds.confirm), AppUtils.dpToPx(this@SelectLabelActivity, 60f), -AppUtils.dpToPx(this@SelectLabelActivity, 47f), 0f, 1f)
                    }
                }
            }

            override fun onLabelDeselected(label: LabelEntity) {
                selectedIds.remove(label.id)
                // The button hides only when the last pick is removed, reversing the slide-in
                // values.
                if (selectedIds.isEmpty()) {
                    animateTranslationAndAlpha(this@SelectLabelActivity.findViewById<TextView>(ResourceIds.confirm), -AppUtils.dpToPx(this@SelectLabelActivity, 47f), AppUtils.dpToPx(this@SelectLabelActivity, 60f), 1f, 0f)
                }
            }
        })

        findViewById<TextView>(ResourceIds.confirm).setOnClickListener {
            // The limit is checked on confirm, not on selection, so more than three can be picked
            // but not sent.
            if (selectedIds.size > 3) {
                ToastUtils.showToast(this, "最多可以选择三个")
            } else {
                val buffer = StringBuffer()

                for (id in selectedIds) {
                    buffer.append(",${id}")
                }
                // Each id is written with a leading comma, for example ",3,7"; deleting the first
                // character yields "3,7".
                viewModel.choosePrivateClassLabels(buffer.delete(0, 1).toString())
            }
        }

        findViewById<RecyclerView>(ResourceIds.sub_label_recycler).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Adds 2dp above every grid item.
                outRect.top = AppUtils.dpToPx(this@SelectLabelActivity, 2f).toInt()
            }
        })
        findViewById<ImageView>(ResourceIds.select_tip).also {
            fadeInView(it)
        }
        fadeInView(findViewById<RecyclerView>(ResourceIds.sub_label_recycler))
    }

    /**
     * Fades from alpha 0 to 1 over 200ms, after a 150ms delay.
     */
    private fun fadeInView(view: View) {
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            duration = 200
            startDelay = 150
            start()
        }
    }

    private fun animateTranslationAndAlpha(
        view: View,
        startTranslateY: Float,
        endTranslateY: Float,
        startAlpha: Float,
        endAlpha: Float
    ) {
        // Slide and fade run together, both over 200ms.
        val animatorSet = AnimatorSet()
        // 位移动画
        val translateAnim = ObjectAnimator.ofFloat(view, "translationY", startTranslateY, endTranslateY).apply {
            duration = 200
        }

        // 透明度动画
        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha).apply {
            duration = 200
        }

        // 组合动画
        animatorSet.play(translateAnim).with(alphaAnim)
        animatorSet.start()
    }

    override fun onBackPressed() {
        // Back is swallowed, so the screen is left only through the observers above.
        return
    }
}
