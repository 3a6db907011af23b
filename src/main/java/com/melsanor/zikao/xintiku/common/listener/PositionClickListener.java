/*
 * Wraps a click callback together with a fixed position, so one shared callback can tell which
 * list item was clicked; each onClick forwards that stored position and the clicked view.
 */
package com.melsanor.zikao.xintiku.common.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    public interface PositionClickCallback {
        void onItemClick(int position, View v);
    }

    final int position;
    final PositionClickCallback callback;

    public PositionClickListener(PositionClickCallback callback,
                                 int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }
}
