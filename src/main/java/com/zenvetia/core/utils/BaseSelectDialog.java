/*
 * Shows an action sheet pinned to the bottom of the screen. SelectDialogBuilder gathers a title,
 * the item labels, a listener and cancel flags. onCreate inflates dialog_action_sheet, binds
 * llButtons and tvCancel, stretches the window to full width at the bottom, then adds one 50dp row
 * per item with 0.5dp dividers between rows. Tapping a row dismisses and reports its index to
 * onItemClick; tapping tvCancel dismisses and calls onDismiss.
 */
package com.zenvetia.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.zenvetia.core.R;

public class BaseSelectDialog extends Dialog {
    LinearLayout llButtons;
    TextView tvCancel;
    private Context context;
    private String title;
    /**
     * Array index order is the pos value passed to onItemClick.
     */
    private String[] items;
    private ItemSelectListener listener;
    private boolean cancelable;
    private boolean canceledOnTouchOutside;

    /**
     * Full width plus WRAP_CONTENT height lets the sheet span the screen and grow with the number
     * of rows.
     */
    private void setWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    private void setupButtons() {
        // The title is written into tvCancel, so it replaces the cancel row's label rather than
        // adding a header.
        if (!TextUtils.isEmpty(title)) {
            tvCancel.setText(title);
        }
        // With null or empty items, no rows are added and only the cancel row shows.
        if (items!=null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                // Example: with three items, llButtons gets row, divider, row, divider, row, which
                // is five children. The int cast drops the fraction of the pixel values.
                llButtons.addView(createItemView(i), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) AppUtils.dpToPx(context, 50)));
                if (i != items.length - 1) {
                    llButtons.addView(createDivider(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) AppUtils.dpToPx(context, 0.5f)));
                }
            }
        }
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setCancelable(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_action_sheet);
        ButterKnife.bind(this);
        setWindowLayout();
        setupButtons();
    }


    /**
     * Every click dismisses, but only tv_cancel calls onDismiss; cancelling with back or an
     * outside touch does not reach the listener here.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        dismiss();
        if (id == R.id.tv_cancel) {
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    public interface ItemSelectListener {
        void onItemClick(int pos);

        void onDismiss();
    }

    /**
     * Defaults are cancelable, cancel on outside touch and shareDialogTheme.
     */
    public static final class SelectDialogBuilder {
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        private Context context;
        private String title;
        private String[] items;
        private ItemSelectListener listener;
        /**
         * 对话框主题资源
         */
        private int themeResId;

        public SelectDialogBuilder(Context context) {
            this(context, R.style.shareDialogTheme);
        }

        public SelectDialogBuilder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public SelectDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SelectDialogBuilder setItems(String... items) {
            this.items = items;
            return this;
        }


        public SelectDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public SelectDialogBuilder setListener(ItemSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public BaseSelectDialog build() {
            return new BaseSelectDialog(this);
        }
    }

    /**
     * 构造函数私有化，通过{@link BaseSelectDialog.SelectDialogBuilder#build()}来进行调用
     */
    private BaseSelectDialog(SelectDialogBuilder builder) {
        super(builder.context, builder.themeResId);
        this.context = builder.context;
        this.title = builder.title;
        this.items = builder.items;
        this.listener = builder.listener;
        this.cancelable = builder.cancelable;
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
    }


    /**
     * pos is captured per row, and the dialog is dismissed before onItemClick gets the index.
     * setTextSize(float) is read as sp.
     */
    private TextView createItemView(final int pos) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(15);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_black_323232));
        textView.setText(items[pos]);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(pos);
                }
            }
        });
        return textView;
    }

    /**
     * Its size comes from the layout params passed to addView in setupButtons.
     */
    private View createDivider() {
        View view = new View(context);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_gray_e5e5e5));
        return view;
    }
}
