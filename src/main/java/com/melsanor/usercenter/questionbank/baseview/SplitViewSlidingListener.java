package com.melsanor.usercenter.questionbank.baseview;

/**
 * Where the drag handle of a {@link SplitView} came to rest.
 */
public interface SplitViewSlidingListener {
    void onSlideToTop();

    void onSlideToBottom();

    void onSlideToMiddle();
}
