/*
 * Renders one bottom tab from the settings gathered in its Builder. The constructor inflates the
 * binding, builds a HomeTabViewModel from the same builder and registers callbacks on the view
 * model's flags. Only then does it hand the view model to the binding. The pendingUpdate and
 * resetPending flags act as one-shot triggers: the view reacts when one turns true and sets it
 * back to false, so the next true fires again. The notice view gets a scale pop whenever
 * playAnimation becomes true.
 */
package com.melsanor.usercenter.ui.main.bottomtab

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.Observable
import com.melsanor.usercenter.databinding.ButtonHomeBinding

@SuppressLint("ViewConstructor")
class HomeTabButton(builder: Builder) : RelativeLayout(builder.context2) {

    /**
     * 变量修饰符为lateinit
     */
    lateinit var binding: ButtonHomeBinding

    lateinit var vModel: HomeTabViewModel

    var animationDrawable: HomeTabAnimationDrawable? = null

    init {
        animationDrawable = builder.getAnimationDrawable()

        // The view is inflated with attachToRoot false and then added explicitly as a child of
        // this layout.
        binding = ButtonHomeBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

        // Callbacks are registered before binding.viewModel is set, so changes made through the
        // binding are already observed.
        vModel = HomeTabViewModel(builder)
        bindObservers()
        binding.viewModel = vModel
    }

    fun bindObservers() {
        vModel.pendingUpdate.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Setting the flag back to false fires this callback again; the get() check keeps
                // that second call from acting.
                if (vModel.pendingUpdate.get()) {
                    startAnimation()
                    vModel.pendingUpdate.set(false)
                }
            }
        })
        vModel.resetPending.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (vModel.resetPending.get()) {
                    reset()
                    vModel.resetPending.set(false)
                }
            }
        })
        vModel.playAnimation.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // This flag is not cleared here, so it must go false and then true again to replay
                // the pop.
                if (vModel.playAnimation.get()) {
                    playScaleAnimation(binding.viewNotice)
                }
            }
        })
    }

    fun markSelected() {
        vModel.selected.set(true)
    }

    fun startAnimation() {
        if (animationDrawable == null) return
        animationDrawable!!.setOneShot(true)
        animationDrawable!!.setAnimationListener(object : HomeTabAnimationDrawable.AnimationListener() {

        })
    }

    fun markUnselected() {
        vModel.selected.set(false)
    }

    fun hasNotice(): Boolean {
        return vModel.noticeShown.get()
    }

    fun reset() {
    }

    private fun playScaleAnimation(view: View) {
        // Keyframes 0, 1.2 and 1 are spaced evenly over the 300 ms, so the view reaches 120% near
        // the halfway point and settles at full size.
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0F, 1.2F, 1F)
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0F, 1.2F, 1F)

        AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            duration = 300L
        }.start()
    }

    /**
     * Collects tab settings through chained setters that each return the builder. build passes the
     * builder itself to HomeTabButton, which reads it through the getters.
     */
    class Builder(private val context: Context?) {

        private var iconRes: Int = 0
        private var tabIndex: Int
        private var noticeCount: Int = 0
        private var title: String
        private var host: HomeTabHost? = null
        private var animationDrawable: HomeTabAnimationDrawable? = null

        /**
         * Until setTabIndex is called the index stays -1. With the host at index 0, such a tab
         * would start unselected.
         */
        init {
            tabIndex = -1
            title = ""
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun getAnimationDrawable(): HomeTabAnimationDrawable? {
            return animationDrawable
        }

        fun setIconRes(iconRes: Int): Builder {
            this.iconRes = iconRes
            return this
        }

        fun setNoticeCount(noticeCount: Int): Builder {
            this.noticeCount = noticeCount
            return this
        }

        fun setTabIndex(tabIndex: Int): Builder {
            this.tabIndex = tabIndex
            return this
        }

        fun setHost(host: HomeTabHost?): Builder {
            this.host = host
            return this
        }

        /**
         * Exposes the private constructor context so HomeTabButton can pass it to its superclass
         * constructor.
         */
        val context2: Context?
            get() = context

        fun getIconRes(): Int {
            return iconRes
        }

        fun getNoticeCount(): Int {
            return noticeCount
        }

        fun getHost(): HomeTabHost? {
            return host
        }

        fun getTabIndex(): Int {
            return tabIndex
        }

        fun getTitle(): String {
            return title
        }

        fun build(): HomeTabButton {
            return HomeTabButton(this)
        }
    }


}
