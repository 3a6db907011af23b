/*
 * Turns one text field, et_code, into a four-slot code entry: each character typed is moved into
 * the codes list and the field is emptied again. After every change the four digit TextViews and
 * the four underline views are redrawn from that list. The OnInputListener then gets the joined
 * code once four entries exist, or onInputCleared otherwise. The delete key removes the last
 * entry, and showKeyboard asks the input method to open the keyboard on the field.
 */
package com.melsanor.zikao.xintiku.ui.launching

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout

import com.zenvetia.core.utils.CollectionUtils
import com.melsanor.zikao.xintiku.R
import kotlinx.android.synthetic.main.verification_code.view.*

/**
 * 验证码输入框
 */
class VerificationCodeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    // Filled in init(); showKeyboard does nothing while it is null.
    private var inputMethodManager: InputMethodManager? = null
    // Entries in the order typed, never more than four; each entry is whatever text the field held
    // when the watcher fired, so pasted text becomes a single entry.
    private val codes = ArrayList<String>()
    private var inputListener: OnInputListener? = null

    fun setOnInputListener(onInputListener: OnInputListener) {
        this.inputListener = onInputListener
    }

    // Runs after the property initializers above, so codes exists before the listeners that use it
    // are bound.
    init {
        init()
    }

    private fun updateHint() {
        // The hint shows only while no entries exist, since the field itself is always emptied
        // after input.
        et_code?.hint = if (CollectionUtils.isEmpty(codes)) context.getString(R.string.verification_code_hint) else ""
    }

    private fun updateDigits() {
        var code1 = ""
        var code2 = ""
        var code3 = ""
        var code4 = ""
        // Slots past codes.size are set to an empty string; with two entries, tv_code3 and
        // tv_code4 are cleared.
        if (codes.size >= 1) code1 =
                codes[0]
        if (codes.size >= 2) code2 =
                codes[1]
        if (codes.size >= 3) code3 =
                codes[2]
        if (codes.size >= 4) code4 =
                codes[3]

        tv_code1?.text = code1
        tv_code2?.text = code2
        tv_code3?.text = code3
        tv_code4?.text = code4

        updateUnderlines()
        notifyInputState()
    }

    private fun getPhoneCode(): String {
        val sb = StringBuilder()
        for (code in codes) {
            sb.append(code)
        }
        return sb.toString()
    }

    // Called on every change, so onInputCleared fires for any count from 0 to 3, not only when the
    // list is empty.
    private fun notifyInputState() {
        inputListener?.let {
            if (codes.size == 4) it.onCodeComplete(
                    getPhoneCode()
            ) else it.onInputCleared()
        }
    }

    private fun bindInputListeners() {
        // Each typed character is moved into the code list and the field is cleared again
        et_code?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // setText("") below runs this watcher again with empty text, which skips this
                // branch and only refreshes the hint. Input that arrives once four entries are
                // held is dropped.
                if ((s?.length ?: 0) > 0) {
                    et_code?.setText("")
                    if (codes.size < 4) {
                        codes.add(s.toString())
                        updateDigits()
                    }
                }
                updateHint()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // DEL on ACTION_DOWN with at least one entry removes the last one and consumes the event;
        // in every other case it returns false and the field handles the key as usual.
        et_code?.setOnKeyListener { v, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                    if (codes.size > 0) {
                        codes.removeAt(codes.size - 1)
                        updateHint()
                        updateDigits()
                        return@setOnKeyListener true
                    }
                }
            }

            return@setOnKeyListener false
        }

        et_code?.onFocusChangeListener = object : OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                inputListener?.onInputFocusChanged(hasFocus)
            }
        }
    }

    private fun init() {
        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        LayoutInflater.from(context).inflate(R.layout.verification_code, this)
        bindInputListeners()
    }

    // The next empty slot is highlighted; for example two entries light v3. Because the last check
    // is >= 3, v4 stays lit at both three and four entries.
    private fun updateUnderlines() {
        val defaultColor = android.graphics.Color.parseColor("#c5cdd4")
        val activeColor = android.graphics.Color.parseColor("#3481f0")
        v1?.setBackgroundColor(defaultColor)
        v2?.setBackgroundColor(defaultColor)
        v3?.setBackgroundColor(defaultColor)
        v4?.setBackgroundColor(defaultColor)

        if (codes.size == 0) {
            v1?.setBackgroundColor(activeColor)
        }
        if (codes.size == 1) {
            v2?.setBackgroundColor(activeColor)
        }
        if (codes.size == 2) {
            v3?.setBackgroundColor(activeColor)
        }
        if (codes.size >= 3) {
            v4?.setBackgroundColor(activeColor)
        }
    }

    fun showKeyboard() {
        if (inputMethodManager != null && et_code != null) {
            // The request is posted to run 200 ms later on the field's message queue, so et_code
            // is read again at that point.
            et_code?.postDelayed({
                inputMethodManager?.showSoftInput(et_code, 0)
            }, 200)
        }
    }

    // Implemented by the host, which is set through setOnInputListener; all three calls come from
    // the field's watcher, key and focus listeners.
    interface OnInputListener {
        fun onInputCleared()

        fun onInputFocusChanged(focused: Boolean)

        fun onCodeComplete(phoneCode: String)
    }


}
