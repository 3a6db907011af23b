/*
 * Shows a grid of labels for the user to pick one, animates the grid in and flips its cards,
 * submits the choice and then hands off to SelectLabelActivity. Control runs from onCreate through
 * the view model: the label list observer calls showLabels, which fades the grid in and schedules
 * the flip. A tap records the tapped views and label, then submits them through onLabelSelected. A
 * successful submit opens SelectLabelActivity with shared-element transitions, and when its result
 * arrives this activity finishes. If the list fails to load, the app jumps straight to
 * HomeActivity.
 */
package com.melsanor.zikao.xintiku.ui.launching

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.LayoutAnimationController

import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.core.utils.Analytics
import com.zenvetia.core.utils.AppUtils
import com.zenvetia.core.utils.AccountUtils
import com.melsanor.zikao.xintiku.R
import com.melsanor.zikao.xintiku.ui.main.HomeActivity

class RecyclerLabelActivity : androidx.fragment.app.FragmentActivity() {
    private lateinit var vModel: LabelViewModel
    private lateinit var adapter: RecyclerLabelAdapter
    private lateinit var mFlipImageView: View
    private lateinit var mFlipTextView: View
    private lateinit var flipOutAnimation: Rotate3dAnimation
    // 选中的身份
    private var selectedLabel: LabelEntity? = null
    private var bgResource = R.drawable.recycler_label_bg1

    private fun loadLabels() {
        vModel.loadLabelList()
    }

    private fun setupObservers() {
        // vModel is assigned only here, so setupObservers must run before loadLabels or the
        // lateinit access throws.
        vModel = ViewModelProviders.of(this).get(LabelViewModel::class.java)
        // 更新身份列表
        vModel.labelList.observe(this, Observer { labels ->
            // 展示
            this@RecyclerLabelActivity.showLabels(labels)
        })
        // A false value replaces the whole task with HomeActivity (CLEAR_TASK with NEW_TASK), so
        // Back cannot return here; a true value does nothing.
        vModel.isReqLabelListSucess.observe(this, Observer { success ->
            if (!success) {
                val intent = Intent(this@RecyclerLabelActivity, HomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }
        })
        // This depends on onItemFlip having already set mFlipImageView, mFlipTextView,
        // selectedLabel and bgResource before chooseLabel was called.
        vModel.isSubmitLabelSucess.observe(this, Observer {
            if (it) {
                val intent = Intent(this@RecyclerLabelActivity, SelectLabelActivity::class.java)
                intent.putExtra("label_entity", selectedLabel)
                intent.putExtra("bg_resource", bgResource)
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this@RecyclerLabelActivity,
                        androidx.core.util.Pair.create(mFlipImageView, "recycler_label_front_bg"),
                        androidx.core.util.Pair.create(mFlipTextView, "recycler_label_front_txt"))
                // Request code 100 is the value onActivityResult checks for.
                startActivityForResult(intent,  100, options.toBundle())
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code for request 100, including a cancel, closes this screen.
        if (requestCode == 100) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recycler_lable)
        AccountUtils.setAppSelectLabel(this, false)
        setupObservers()
        loadLabels()
        Analytics.trackEvent(this, "tip_page_show", "tip_choose_page")
    }


    private fun showLabels(labels: List<LabelEntity>?) {
        // For a null or empty list, nothing is shown and animateIn is never scheduled, so the
        // delayed flip never reaches the uninitialized adapter.
        if (labels == null || labels.isEmpty()) {
            return
        }
        // The layout animation is set before the adapter is attached, so the first layout of the
        // grid plays the fade-in.
        slideInView(findViewById(R.id.selection_identity))
        animateIn(findViewById<RecyclerView>(R.id.label_recycler))
        // 设置layoutManager
        val layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.label_recycler).layoutManager = layoutManager
        // 设置加载器
        adapter = RecyclerLabelAdapter(labels, false)
        findViewById<RecyclerView>(R.id.label_recycler).adapter = adapter
        // 添加间隔
        findViewById<RecyclerView>(R.id.label_recycler).addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Each item gets 10dp above and 10dp below, so adjacent rows sit 20dp apart.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.apply {
                    bottom = AppUtils.dpToPx(this@RecyclerLabelActivity, 10f).toInt()
                    top = AppUtils.dpToPx(this@RecyclerLabelActivity, 10f).toInt()
                }
            }
        })
        // 设置身份点击事件
        adapter.setFlipListener(object : RecyclerLabelAdapter.OnItemFlipListener {
            // The two views are kept as the shared elements for the transition, and bgRes is
            // passed on as the "bg_resource" extra.
            override fun onItemFlip(flipImgView: View, flipTextView: View, entity: LabelEntity?, bgRes: Int) {
                this@RecyclerLabelActivity.apply {
                    this.mFlipImageView = flipImgView
                    this.mFlipTextView = flipTextView
                    this.selectedLabel = entity
                    this.bgResource = bgRes
                }

                onLabelSelected(entity)
            }
        })
    }

    private fun setupFlipAnimation(recyclerView: RecyclerView) {
        flipOutAnimation = Rotate3dAnimation(360f, 270f, 150f, 300f, 0f, true)
        // Each flip half lasts 150 ms, and fillAfter keeps the final rotation on the items until
        // the next animation replaces it.
        flipOutAnimation.duration = 150
        flipOutAnimation.fillAfter = true
        flipOutAnimation.interpolator = AccelerateInterpolator()

        // 设置layoutAnimation
        val controller = LayoutAnimationController(flipOutAnimation, 0f)
        recyclerView.layoutAnimation = controller
        adapter.notifyDataSetChanged()

        flipOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                // markFlipped switches the adapter's content before the second half is laid out,
                // so the items turn back in already showing the flipped side. The full flip takes
                // about 300 ms.
                adapter.markFlipped()
                val flipInAnimation = Rotate3dAnimation(90f, 0f, 150f, 300f, 0f, false)
                flipInAnimation.duration = 150
                flipInAnimation.fillAfter = true
                flipInAnimation.interpolator = DecelerateInterpolator()
                val flipInController = LayoutAnimationController(flipInAnimation, 0f)
                recyclerView.layoutAnimation = flipInController
                adapter.notifyDataSetChanged()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })

    }

    private fun animateIn(recyclerView: RecyclerView) {
        val animation = AnimationUtils.loadAnimation(this, R.anim.recycler_label_alpha_anim)
        val controller = LayoutAnimationController(animation)
        controller.order = LayoutAnimationController.ORDER_NORMAL
        recyclerView.layoutAnimation = controller

        // The 1200 ms delay leaves time for the fade-in to play before the flip starts; the
        // Handler posts to the main thread's looper.
        val handler = Handler()
        handler.postDelayed({
            setupFlipAnimation(recyclerView)
        }, 1200)
    }

    /**
     * 切入View
     * @param targetView 移动view
     */
    private fun slideInView(targetView: View) {
        // The view moves from 50dp above its layout position to 54dp below it over 500 ms, and
        // stays at the 54dp offset.
        val objectAnimator = ObjectAnimator.ofFloat(targetView, "translationY", -AppUtils.dpToPx(this, 50f), AppUtils.dpToPx(this, 54f))
        objectAnimator.duration = 500
        objectAnimator.start()
    }

    /**
     * 身份选择
     */
    fun onLabelSelected(entity: LabelEntity?) {
        // 埋点
        Analytics.trackEvent(this, "click_tip_done", "tip_choose_page")
        // A null entity, or one whose id is null, submits 0.
        vModel.chooseLabel(entity?.id ?: 0)
    }

    /**
     * Back is ignored, so the user leaves only by submitting a label or through a failed load.
     */
    override fun onBackPressed() {
        // do nothing
    }
}
