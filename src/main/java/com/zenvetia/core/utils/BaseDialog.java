/*
 * Shows a confirm-style dialog built from the dialog_base layout. DialogBuilder collects the
 * title, content, button texts, content gravity, cancel flags and click handlers, and the private
 * constructor copies them into the dialog. onCreate inflates the layout, binds the views through
 * ButterKnife, then setupViews applies the stored values. Clicks on the two buttons reach
 * onViewClicked, which calls a View.OnClickListener if one is set, otherwise a
 * ButtonClickListener, otherwise just dismisses. show and dismiss do nothing while the context is
 * null or is an Activity that is finishing or destroyed.
 */
package com.zenvetia.core.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.zenvetia.core.R;

public class BaseDialog extends Dialog {
    /**
     * Package-private so BaseDialog_ViewBinding can assign them; they stay null until onCreate has
     * called ButterKnife.bind.
     */
    TextView baseTitle;
    TextView baseContent;
    TextView baseLeftBtn;
    View baseMidLine;
    TextView baseRightBtn;
    TextView baseSecTitle;
    /**
     * Used only when the matching View.OnClickListener is null; on this path the dialog is not
     * dismissed, so the callback gets the dialog and decides itself.
     */
    private ButtonClickListener leftCallback;
    private ButtonClickListener rightCallback;

    /**
     * Kept to resolve colors in setupViews and to check, in show and dismiss, whether the owning
     * Activity is still alive.
     */
    private Context context;
    private String title;
    private String content;
    private String leftText;
    private String rightText;
    /**
     * Applied to the content view only when content is non-empty; DialogBuilder defaults it to
     * Gravity.CENTER.
     */
    private int gravity;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;
    private boolean cancelable;
    private boolean canceledOnTouchOutside;
    private DialogInterface.OnCancelListener cancelListener;

    private void setupViews() {
        // A non-empty title is shown and the content is greyed as secondary text; with a null or
        // empty title the title view is hidden and the content turns black because it becomes the
        // main text.
        if (!TextUtils.isEmpty(title)) {
            baseTitle.setText(title);
            baseContent.setTextColor(ContextCompat.getColor(context, R.color.color_gray_888888));
        } else {
            baseTitle.setVisibility(View.GONE);
            baseContent.setTextColor(ContextCompat.getColor(context, R.color.color_black_323232));
        }
        // With empty content the content view keeps the text and gravity from the layout.
        if (!TextUtils.isEmpty(content)) {
            baseContent.setGravity(gravity);
            baseContent.setText(content);
        }
        // Without left text, both the left button and the mid line are hidden, leaving only the
        // right button.
        if (!TextUtils.isEmpty(leftText)) {
            baseLeftBtn.setText(leftText);
        } else {
            baseLeftBtn.setVisibility(View.GONE);
            baseMidLine.setVisibility(View.GONE);
        }
        // The right button is never hidden here; empty right text keeps the label from the layout.
        if (!TextUtils.isEmpty(rightText)) {
            baseRightBtn.setText(rightText);
        }
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    /**
     * Returns true for a null context or an Activity that is finishing or destroyed; any context
     * that is not an Activity counts as valid.
     */
    private boolean isContextInvalid() {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() ||
                    activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void dismiss() {
        // Skips dismissing when the context is invalid, matching the guard in show.
        if (isContextInvalid()) {
            return;
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, since bind looks up the views inside it, and bind
        // must run before setupViews, which uses the bound fields.
        setContentView(R.layout.dialog_base);
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * 按钮监听接口
     */
    public interface ButtonClickListener {
        void onButtonClick(Dialog dialog);
    }

    /**
     * Left and right follow the same order: listener first, then callback, then a plain dismiss.
     * For example, with both leftListener and leftCallback set, the dialog dismisses and
     * leftListener runs, and leftCallback is ignored. The listener still runs even when dismiss
     * returns early because the context is invalid.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.base_left_btn) {
            if (leftListener != null) {
                dismiss();
                leftListener.onClick(view);
            } else if (leftCallback != null) {
                leftCallback.onButtonClick(this);
            } else {
                dismiss();
            }
        } else if (id == R.id.base_right_btn) {
            if (rightListener != null) {
                dismiss();
                rightListener.onClick(view);
            } else if (rightCallback != null) {
                rightCallback.onButtonClick(this);
            } else {
                dismiss();
            }
        }
    }

    @Override
    public void show() {
        // Refuses to show over a null, finishing or destroyed Activity context.
        if (isContextInvalid()) {
            return;
        }
        super.show();
    }

    /**
     * 对话框构造者
     */
    public static final class DialogBuilder {

        private ButtonClickListener leftCallback;
        private ButtonClickListener rightCallback;


        private boolean cancelable = true;

        private boolean canceledOnTouchOutside = true;

        private Context context;
        /**
         * 对话框主题资源
         */
        private int themeResId;

        private String content;
        private String leftText;
        private String rightText;
        private String title;
        private int gravity;

        private View.OnClickListener leftListener;
        private View.OnClickListener rightListener;

        private DialogInterface.OnCancelListener cancelListener;

        public DialogBuilder(Context context) {
            this(context, R.style.commonDialogTheme);
        }

        public DialogBuilder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
            this.gravity = Gravity.CENTER;
        }

        public DialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public DialogBuilder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public DialogBuilder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public DialogBuilder setRightListener(View.OnClickListener rightListener) {
            this.rightListener = rightListener;
            return this;
        }

        public DialogBuilder setLeftListener(View.OnClickListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }

        public DialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public DialogBuilder setRightCallback(ButtonClickListener rightCallback) {
            this.rightCallback = rightCallback;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Only creates the dialog; the caller still has to call show.
         */
        public BaseDialog build() {
            return new BaseDialog(this);
        }
    }

    /**
     * 构造函数私有化，通过{@link DialogBuilder#build()}来进行调用
     */
    private BaseDialog(DialogBuilder builder) {
        // The theme goes to the Dialog constructor so that it styles the window.
        super(builder.context, builder.themeResId);
        this.context = builder.context;
        this.title = builder.title;
        this.content = builder.content;
        this.leftText = builder.leftText;
        this.rightText = builder.rightText;
        this.gravity = builder.gravity;
        this.leftListener = builder.leftListener;
        this.rightListener = builder.rightListener;
        this.cancelable = builder.cancelable;
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
        this.cancelListener = builder.cancelListener;
        this.leftCallback = builder.leftCallback;
        this.rightCallback = builder.rightCallback;
    }

}
