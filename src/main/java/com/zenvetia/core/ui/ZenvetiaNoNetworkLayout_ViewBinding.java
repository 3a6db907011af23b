/*
 * Binds the four views of the no-network layout into ZenvetiaNoNetworkLayout's fields by id,
 * checking each one's presence and type.
 */
package com.zenvetia.core.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.R;

public class ZenvetiaNoNetworkLayout_ViewBinding implements Unbinder {

    @UiThread
    public ZenvetiaNoNetworkLayout_ViewBinding(ZenvetiaNoNetworkLayout target, View source) {
        // findRequiredViewAsType throws if the id is missing or holds another view type, and the
        // quoted field name appears in that error.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_no_network_picture, "field 'ivPicture'", ImageView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_no_network_tips, "field 'tvTips'", TextView.class);
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_no_network_refresh, "field 'btnRefresh'", Button.class);
    }

    /**
     * Empty, so the target's fields keep their view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
