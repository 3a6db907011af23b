/*
 * Shows a dismissible live-course recommendation banner on the home page. The constructors inflate
 * the banner layout into this frame and then wire clicks. A tap on the banner goes to the public
 * listener if one is set. The close button records an analytics event and hides the content area.
 */
package com.melsanor.zikao.xintiku.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.core.utils.Analytics;
import com.melsanor.zikao.xintiku.R;

public class HomeRecommendView extends FrameLayout {
    private Context context;
    private RelativeLayout liveRecommendLayout;
    private ImageView closeButton;
    private RelativeLayout contentLayout;
    /**
     * The host assigns this directly, and while it is null banner taps do nothing.
     */
    public RecommendClickListener listener;

    public HomeRecommendView(@NonNull Context context) {
        this(context, null);
    }

    public HomeRecommendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRecommendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initViews must run before bindListeners, because bindListeners uses the views that
        // initViews looks up.
        initViews();
        bindListeners();
    }

    private void initViews() {
        //绑定布局文件
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_home_recommend, null);
        // The layout is inflated without a parent, so its root's XML layout params are not
        // applied. The root is added with the frame's default params instead.
        addView(rootView);

        liveRecommendLayout = (RelativeLayout) rootView.findViewById(R.id.rl_home_live_recommend);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_close_home_recommend);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_content_home_live);
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        liveRecommendLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRecommendClick();
                }

            }
        });

        closeButton.setOnClickListener(v -> {
            Analytics.trackEvent(getContext(), "click_sug_close", "home_page");
            // Only the content area is hidden with GONE. This view itself stays attached, and
            // nothing here shows the content again.
            contentLayout.setVisibility(View.GONE);
        });
    }

    public interface RecommendClickListener {
        void onRecommendClick();
    }
}
