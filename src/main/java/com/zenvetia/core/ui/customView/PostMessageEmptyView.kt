/*
 * An empty-state panel that inflates post_message_empty_view into itself. Callers set its title,
 * tip text and image visibility through the setters. Clicks on btn_empty are forwarded to an
 * optional PostButtonListener.
 */
package com.zenvetia.core.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.zenvetia.core.R

/**
 * 晒图为空时显示的内容
 */

class PostMessageEmptyView : RelativeLayout {

    /** The inflated content view of this empty view */
    private lateinit var contentView: View
    /**
     * Null until setPostButtonListener is called; clicks before that do nothing.
     */
    private var postButtonListener : PostButtonListener? = null


    interface PostButtonListener {
        fun onPostClick()
    }

    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflation must come first because bindPostButton reads contentView, which is lateinit.
        inflateContentView()
        bindPostButton()
    }

    private fun bindPostButton() {
        // The click handler reads the listener field when clicked, so a listener set later still
        // receives clicks.
        contentView.findViewById<LinearLayout>(R.id.btn_empty).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                postButtonListener?.onPostClick()
            }
        })
    }

    /**
     * Each setter looks up its child by id on every call.
     */
    fun setContent(content:String){
        contentView.findViewById<TextView>(R.id.tv_empty_tips).text = content
    }
    fun setImageVisible(visible:Boolean){
        // GONE also removes the image's space from the layout, not just hides it.
        contentView.findViewById<ImageView>(R.id.iv_like).visibility = if(visible) View.VISIBLE else View.GONE
    }
    fun setPostButtonListener(listener: PostButtonListener){
        this.postButtonListener = listener
    }
    fun setTitle(title:String){
        contentView.findViewById<TextView>(R.id.tv_empty_title).text = title
    }

    private fun inflateContentView() {
        val inflater = LayoutInflater.from(context)
        // With attachToRoot true, inflate returns the root, so contentView is this view itself
        // with the layout's children added.
        contentView = inflater.inflate(R.layout.post_message_empty_view, this, true)
    }
}
