/*
 * A placeholder view for when there is no network. It inflates a layout holding a picture, a tip
 * text and a refresh button, and binds them into fields through ButterKnife. Setters change the
 * picture, text, background and button visibility. A click on the button calls the registered
 * OnRefreshListener.
 */
package com.zenvetia.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.core.R;

public class ZenvetiaNoNetworkLayout extends RelativeLayout implements View.OnClickListener {

    LinearLayout rootView;
    ImageView ivPicture;
    TextView tvTips;
    Button btnRefresh;

    private OnRefreshListener refreshListener;

    public ZenvetiaNoNetworkLayout(Context context) {
        super(context);
        // Each constructor calls initView, so the fields are bound however the view is created.
        initView(context);
    }

    public ZenvetiaNoNetworkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZenvetiaNoNetworkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflation must come before setListeners, since btnRefresh stays null until
        // ButterKnife.bind fills it.
        inflateView(context);
        setListeners();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    private void setListeners() {
        btnRefresh.setOnClickListener(this);
    }

    private void inflateView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot false the inflated view is returned with RelativeLayout params
        // generated from this parent, so the cast below holds and the params can change before
        // addView.
        View view = inflater.inflate(R.layout.no_network, this, false);
        ButterKnife.bind(this, view);
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.MATCH_PARENT;
        view.setLayoutParams(lp);
        setGravity(Gravity.CENTER);
        addView(view);
    }


    public Button getButton() {

        return btnRefresh;
    }


    @Override
    public void onClick(View v) {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * The value goes to setBackgroundColor on the inflated rootView, so it must be a color int,
     * not a resource id.
     */
    public void setBackground(int colorId) {
        rootView.setBackgroundColor(colorId);
    }

    public void setButtonVisible(boolean visible) {
        // GONE also removes the button's space from the layout, unlike INVISIBLE.
        btnRefresh.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setNoNetworkPicture(int resId) {
        ivPicture.setImageResource(resId);
    }

    public void setNoNetworkTips(String tips) {
        tvTips.setText(tips);
    }

    /**
     * Passing null clears the listener, and refresh clicks then do nothing.
     */
    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
