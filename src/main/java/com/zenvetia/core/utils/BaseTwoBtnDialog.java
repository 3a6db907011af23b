/*
 * The layout and view binding are set up in onCreate; setting the texts is left to subclasses.
 */
package com.zenvetia.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.core.R;

/**
 * 内容加左右两个按钮的对话框（布局 dialog_base）；点击任一按钮关闭对话框，子类可覆盖 {@link #onViewClicked(View)}
 */
public class BaseTwoBtnDialog extends Dialog {
    /**
     * Only these three views of dialog_base are bound; they are null until onCreate runs.
     */
    TextView baseContent;
    TextView baseLeftBtn;
    TextView baseRightBtn;

    public void onViewClicked(View view) {
        dismiss();
    }

    protected BaseTwoBtnDialog(Context context) {
        super(context, R.style.commonDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A subclass that overrides onCreate must call super before using the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base);
        ButterKnife.bind(this);
    }
}
