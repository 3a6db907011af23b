/*
 * A vertical three-child container whose first child is placed on top, second is a drag handle and
 * third is placed below. splitPosition is shared by measuring, layout and touch handling: it is
 * the top child's height and the y where the bottom child starts. The first real measure derives
 * it from splitRatio, and drags on the touch view shift it and then request a new layout.
 * setupViews must run after the children exist, because measuring skips the children and layout
 * reads the child fields until it does.
 */
package com.melsanor.usercenter.questionbank.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.zenvetia.core.utils.LogUtils;
import com.melsanor.usercenter.R;

//上下分割的View，拖动中间的手柄可调整上下两块内容的高度
//第一个子View在上方，第二个子View为可拖动的 Drag Handle，第三个子View在下方
public class SplitView extends ViewGroup implements View.OnTouchListener{

    public View topView;
    public View dragHandle;
    public View bottomView;
    public int splitPosition; //这个决定了topView和bottomView各占多少高度
    public float splitRatio; //初始分割比例，默认0.382
    public int defaultSplitPosition;//第一次measure的时候的值
    /**
     * The system touch slop in pixels. Drags within it are ignored, and it is subtracted from
     * larger drags.
     */
    public int touchSlop;

    /**
     * Told on release whether the split ended at the top bound, the bottom bound or between them.
     */
    public SplitViewSlidingListener slidingListener;

    /**
     * Y of the ACTION_DOWN, in the touched view's coordinates.
     */
    public int lastTouchY = 0;

    public SplitView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }


    public int minSplitTop;//最少给Top View分这么多高度
    public int minSplitBottom;//最少给Bottom View分这么多高度
    public final void initAttributes(Context context, AttributeSet attrs) {
        // With a null attrs, as the one-argument constructor passes, every attribute falls back to
        // the defaults given below.
        final TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.SplitView);
        splitRatio = attributeArray.getFloat(R.styleable.SplitView_splitRatio, 0.382f);
        minSplitTop = attributeArray.getDimensionPixelSize(R.styleable.SplitView_minSplitTop, 0);
        minSplitBottom = attributeArray.getDimensionPixelSize(R.styleable.SplitView_minSplitBottom, 0);
        // Recycled only after all three values are read, because the array cannot be used after
        // recycle.
        attributeArray.recycle();

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        topView.layout(0 , 0 , topView.getMeasuredWidth(), topView.getMeasuredHeight());
        // The handle sits just above the split line and overlaps the bottom of topView. For
        // example, with split 382 and a 20 px handle it spans 362 to 382.
        dragHandle.layout(0, splitPosition - dragHandle.getMeasuredHeight(),
                dragHandle.getMeasuredWidth(), splitPosition);
        bottomView.layout(0, splitPosition, bottomView.getMeasuredWidth(),
                splitPosition + bottomView.getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Skips child measuring until setupViews has filled the fields and there are exactly three
        // children. super.onMeasure has already set this view's own size.
        if(getChildCount() != 3 || topView == null || dragHandle == null || bottomView == null){
            return;
        }

        int splitViewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Derived only while the split is still 0. With a height of 1000 and ratio 0.382 the split
        // becomes 382, and that value is kept as the reset target.
        if (splitPosition == 0) {
            splitPosition = (int) (splitViewHeight * splitRatio);
            defaultSplitPosition = splitPosition;
        }

        measureChild(topView, widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(splitPosition, MeasureSpec.EXACTLY));
        measureChild(dragHandle, widthMeasureSpec, heightMeasureSpec);
        // The bottom child gets whatever height remains below the split, using the measured height
        // set by super.onMeasure.
        measureChild(bottomView, widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - splitPosition, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The action is not masked, so multi-pointer actions reach the default branch and are not
        // consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getY();


                break;
            case MotionEvent.ACTION_MOVE:
                int offsetY = (int) (event.getY() - lastTouchY);//和按下位置的offset
                // With a slop of 8, an offset of 20 moves the split down 12 and an offset of -20
                // moves it up 12. An offset of 5 does nothing.
                if(Math.abs(offsetY) > touchSlop){
                    if (offsetY > 0) {
                        splitPosition += offsetY - touchSlop;
                    } else {
                        splitPosition += offsetY + touchSlop;
                    }

                    // Clamped between max(minSplitTop, handle height) and min(height, height -
                    // minSplitBottom). For example, with a height of 1000 and minSplitBottom 100
                    // the split cannot go below 900.
                    if(splitPosition < minSplitTop || splitPosition < dragHandle.getHeight()){
                        splitPosition = Math.max(minSplitTop, dragHandle.getHeight());
                    }else if(splitPosition > getHeight() || splitPosition > getHeight() - minSplitBottom){
                        splitPosition = Math.min(getHeight(), getHeight() - minSplitBottom);
                    }

                    // Triggers onMeasure and onLayout again, so the children are resized around
                    // the new split.
                    requestLayout();
                }

                break;
            case MotionEvent.ACTION_UP:
                // With no listener, the tap-to-reset check below is also skipped.
                if(slidingListener == null){
                    return false;
                }
                // These comparisons match the exact values the clamp assigns, so only a split
                // pinned at a bound counts as top or bottom.
                if(splitPosition == Math.max(minSplitTop, dragHandle.getHeight())){//top
                    LogUtils.log("splitter", "top");
                    slidingListener.onSlideToTop();
                }else if(splitPosition == getHeight() - minSplitBottom){//bottom
                    LogUtils.log("splitter", "bottom");
                    slidingListener.onSlideToBottom();
                }else{//mid
                    LogUtils.log("splitter", "mid");
                    slidingListener.onSlideToMiddle();
                }

                // A release at the same Y as the press is treated as a tap and restores the
                // first-measured split.
                if(lastTouchY == (int)event.getY()){
                    resetSplitPosition();
                }

                break;
            default:
                return false;
        }

        // Consuming ACTION_DOWN is what makes the later MOVE and UP events reach this listener.
        return true;
    }

    public void setSplitViewSlidingListener(SplitViewSlidingListener listener){
        this.slidingListener = listener;
    }

    //恢复到第一次measure时的分割位置
    public void resetSplitPosition(){
        splitPosition = defaultSplitPosition;
        requestLayout();
    }

    /**
     * Children must be in the order top, handle, bottom. When no touch view is given, the handle
     * itself receives the drags.
     */
    public void setupViews(View targetTouchView) {
        topView = getChildAt(0);
        dragHandle = getChildAt(1);
        bottomView = getChildAt(2);
        if (targetTouchView == null) {
            targetTouchView = dragHandle;
        }
        targetTouchView.setOnTouchListener(this);
    }

}
