package com.zenvetia.core.utils;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

public class BaseTwoBtnDialog extends Dialog {
    TextView baseContent;
    TextView baseLeftBtn;
    TextView baseRightBtn;

    public void onViewClicked(View view) {
        throw null;
    }

    protected BaseTwoBtnDialog() {
        super(null);
    }
}
