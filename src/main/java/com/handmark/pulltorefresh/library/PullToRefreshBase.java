/*
 * Lays out a header loading layout, a wrapped content view and a footer loading layout in one
 * LinearLayout, and hides both loading layouts behind negative padding so that only the content
 * shows at rest. A drag is intercepted when the subclass reports the content is at its start or
 * end edge and the finger passes the touch slop along the scroll axis. Later moves scroll the
 * container itself, by the finger distance divided by the friction. Comparing the pull distance
 * with the loading layout's content size moves the State machine through setState, which tells the
 * active loading layout what to show and, on refresh, calls the registered listener. Returning to
 * rest is animated by a Scroller that computeScroll drives.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.handmark.pulltorefresh.library.internal.ReboundLoadingLayout;

/**
 * 下拉刷新 / 上拉加载容器：把可刷新的视图 T 放在中间，头部和尾部是加载布局，
 * T 滚动到顶（或底）后继续拖动即拉出加载布局，松手超过加载布局尺寸时触发刷新。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Finger travel is divided by this, so a 100 px drag scrolls the container 50 px.
     */
    static final float FRICTION = 2.0f;
    /**
     * Length of every smoothScrollTo animation, whether it returns to rest or reveals a loading
     * layout for refreshing.
     */
    static final int SMOOTH_SCROLL_DURATION_MS = 200;

    /**
     * DISABLED and MANUAL_REFRESH_ONLY block touch pulls. MANUAL_REFRESH_ONLY still attaches a
     * footer, so setRefreshing has something to reveal.
     */
    public enum Mode {
        DISABLED,
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH,
        MANUAL_REFRESH_ONLY;

        /**
         * Maps the ptrMode attribute integer. A value of 1, or any value not listed, falls to
         * PULL_FROM_START, so an unexpected value never throws.
         */
        static Mode mapIntToValue(int value) {
            switch (value) {
                case 0:
                    return DISABLED;
                case 2:
                    return PULL_FROM_END;
                case 3:
                    return BOTH;
                case 4:
                    return MANUAL_REFRESH_ONLY;
                default:
                    return PULL_FROM_START;
            }
        }

        boolean permitsPullToRefresh() {
            return this != DISABLED && this != MANUAL_REFRESH_ONLY;
        }

        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /**
     * setState accepts OVERSCROLLING but does no work for it.
     */
    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Which of the two methods fires is decided from currentMode at the moment refreshing starts.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private T refreshableView;
    private FrameLayout refreshableViewWrapper;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;

    private Mode mode = Mode.PULL_FROM_START;
    /**
     * The edge being pulled now. It is set by updateUIForMode, by the intercept logic when a drag
     * starts, and by onRefreshing as a fallback, and it chooses the header or footer for feedback,
     * scroll target and callback. BOTH is never stored here, because updateUIForMode maps it to
     * PULL_FROM_START.
     */
    private Mode currentMode;
    private State state = State.RESET;

    private final int touchSlop;
    /**
     * The initial values anchor the pull distance in pullEvent at the down point. The last values
     * hold the latest point and are compared against for the slop check.
     */
    private float initialMotionX, initialMotionY, lastMotionX, lastMotionY;
    private boolean isBeingDragged;

    /**
     * Only its Y slot is used, for the single scroll value along either axis; computeScroll reads
     * getCurrY and applies it to the right axis.
     */
    private final Scroller scroller;

    /**
     * At most one of the two listeners is set, because each setter clears the other.
     */
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context, new DecelerateInterpolator());
        init(context, attrs, null);
    }

    /**
     * Programmatic constructor: the given mode takes the place of the XML attribute, and init
     * reads styled attributes with null attrs.
     */
    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context, new DecelerateInterpolator());
        init(context, null, mode);
    }

    /**
     * The orientation is set first. The content wrapper is added before the loading layouts, so
     * that updateUIForMode can put the header at index 0 and the footer last. The TypedArray is
     * recycled only after both loading layouts have read it.
     */
    private void init(Context context, AttributeSet attrs, Mode initialMode) {
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
        setGravity(Gravity.CENTER);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        if (initialMode != null) {
            mode = initialMode;
        } else if (a.hasValue(R.styleable.PullToRefresh_ptrMode)) {
            mode = Mode.mapIntToValue(a.getInteger(R.styleable.PullToRefresh_ptrMode, 1));
        }

        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index -1 appends. onMeasure later pins this wrapper's size along the scroll axis to the
        // container's own size.
        super.addView(refreshableViewWrapper, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        headerLayout = createLoadingLayout(context, Mode.PULL_FROM_START, a);
        footerLayout = createLoadingLayout(context, Mode.PULL_FROM_END, a);
        a.recycle();

        // Attaches the loading layouts the mode needs, sets the hiding padding and sets
        // currentMode.
        updateUIForMode();
    }

    /**
     * 加载布局，子类可替换
     */
    protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        // Starts invisible; setHeaderScroll shows it only while the container is scrolled toward
        // its side.
        LoadingLayout layout = new ReboundLoadingLayout(context, mode, getPullToRefreshScrollDirection(), attrs);
        layout.setVisibility(View.INVISIBLE);
        return layout;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Must report whether the content is scrolled fully to its start, so that a further drag
     * toward the start pulls the header.
     */
    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public abstract Orientation getPullToRefreshScrollDirection();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    /**
     * Rebuilds the loading layouts only on a real change, which also resets currentMode.
     */
    public final void setMode(Mode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            updateUIForMode();
        }
    }

    public final State getState() {
        return state;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /**
     * Does nothing unless refreshing. RESET resets both loading layouts and scrolls back to 0.
     */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    public final void setRefreshing() {
        setRefreshing(true);
    }

    /**
     * Ignored while already refreshing, so repeated calls don't fire the listener twice. With
     * doScroll false the container stays where it is, but the listener is still called.
     */
    public final void setRefreshing(boolean doScroll) {
        if (!isRefreshing()) {
            setState(State.MANUAL_REFRESHING, doScroll);
        }
    }

    /**
     * The flag only matters for the refreshing states, and leaving it out means scroll to reveal.
     * The field is assigned before the switch, so the callbacks below see the new state through
     * getState.
     */
    protected void setState(State state, final boolean... params) {
        this.state = state;
        switch (state) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                getCurrentLoadingLayout().pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                getCurrentLoadingLayout().releaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                onRefreshing(params.length == 0 || params[0]);
                break;
            case OVERSCROLLING:
                break;
        }
    }

    /**
     * Any currentMode other than PULL_FROM_END, including null, selects the header.
     */
    private LoadingLayout getCurrentLoadingLayout() {
        return currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
    }

    /**
     * Clearing isBeingDragged stops a drag that began before the reset from continuing to scroll
     * in onTouchEvent.
     */
    private void onReset() {
        isBeingDragged = false;
        headerLayout.reset();
        footerLayout.reset();
        smoothScrollTo(0);
    }

    private void onRefreshing(boolean doScroll) {
        // Fallback when currentMode is unset: the header if the mode shows one, otherwise the
        // footer.
        if (currentMode == null) {
            currentMode = mode.showHeaderLoadingLayout() ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
        }
        // In BOTH mode both loading layouts show refreshing, not just the pulled one.
        if (mode.showHeaderLoadingLayout()) {
            headerLayout.refreshing();
        }
        if (mode.showFooterLoadingLayout()) {
            footerLayout.refreshing();
        }
        if (doScroll) {
            // MANUAL_REFRESH_ONLY only has a footer, so it scrolls positive by the footer size.
            // Other modes scroll negative to reveal the header; for example, a header content size
            // of 120 gives a target of -120.
            smoothScrollTo(currentMode == Mode.PULL_FROM_END || currentMode == Mode.MANUAL_REFRESH_ONLY
                    ? getFooterSize() : -getHeaderSize());
        }
        // The listener is called once the animation has started, not after it ends.
        callRefreshListener();
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            // Only PULL_FROM_END gets the pull-up callback. Every other currentMode, including
            // MANUAL_REFRESH_ONLY, gets onPullDownToRefresh.
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void updateUIForMode() {
        // Both loading layouts are detached and re-added, so the header ends up before the content
        // and the footer after it, whatever mode was in effect before.
        if (headerLayout.getParent() == this) {
            removeView(headerLayout);
        }
        if (footerLayout.getParent() == this) {
            removeView(footerLayout);
        }
        if (mode.showHeaderLoadingLayout()) {
            super.addView(headerLayout, 0, loadingLayoutParams());
        }
        if (mode.showFooterLoadingLayout()) {
            super.addView(footerLayout, -1, loadingLayoutParams());
        }
        refreshLoadingViewsSize();
        currentMode = mode != Mode.BOTH ? mode : Mode.PULL_FROM_START;
    }

    private LinearLayout.LayoutParams loadingLayoutParams() {
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
            // Loading layouts fill the cross axis and wrap along the scroll axis.
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int getHeaderSize() {
        return headerLayout.getContentSize();
    }

    private int getFooterSize() {
        return footerLayout.getContentSize();
    }

    /**
     * 用负的内边距把头部和尾部藏在可见区域之外
     */
    private void refreshLoadingViewsSize() {
        // For example, in vertical mode a header of 120 and a footer of 80 give top padding -120
        // and bottom padding -80, so at scroll 0 only the content shows and scrolling to -120
        // brings the whole header in. A side the mode doesn't show gets padding 0.
        int header = mode.showHeaderLoadingLayout() ? getHeaderSize() : 0;
        int footer = mode.showFooterLoadingLayout() ? getFooterSize() : 0;
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
            setPadding(-header, 0, -footer, 0);
        } else {
            setPadding(0, -header, 0, -footer);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted, so the padding update and the relayout it requests run after the current layout
        // pass rather than inside it.
        post(new Runnable() {
            @Override
            public void run() {
                refreshLoadingViewsSize();
                requestLayout();
            }
        });
    }

    /**
     * Pins the content wrapper to exactly the container's size along the scroll axis, so revealing
     * a loading layout moves the content instead of shrinking it. The second measure runs only
     * when that size changed; for example, a height spec of 1920 with a MATCH_PARENT wrapper
     * becomes 1920 and triggers a remeasure.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) refreshableViewWrapper.getLayoutParams();
        int size = getPullToRefreshScrollDirection() == Orientation.HORIZONTAL
                ? MeasureSpec.getSize(widthMeasureSpec) : MeasureSpec.getSize(heightMeasureSpec);
        // A zero size leaves the wrapper's params as they are.
        if (size > 0) {
            boolean changed;
            if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
                changed = lp.width != size;
                lp.width = size;
            } else {
                changed = lp.height != size;
                lp.height = size;
            }
            if (changed) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /**
     * Coarse gate for tracking a gesture; the exact edge is checked again once the drag direction
     * is known. DISABLED and MANUAL_REFRESH_ONLY fall to the default and return false.
     */
    private boolean isReadyForPull() {
        switch (mode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullEnd() || isReadyForPullStart();
            default:
                return false;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        // Once a drag has started, every later event in the gesture goes to onTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    lastMotionX = initialMotionX = event.getX();
                    isBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // While refreshing, every move is taken from the content, and onTouchEvent
                // consumes it without scrolling.
                if (isRefreshing()) {
                    return true;
                }
                if (isReadyForPull()) {
                    float x = event.getX();
                    float y = event.getY();
                    float diff, oppositeDiff;
                    if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
                        diff = x - lastMotionX;
                        oppositeDiff = y - lastMotionY;
                    } else {
                        diff = y - lastMotionY;
                        oppositeDiff = x - lastMotionX;
                    }
                    float absDiff = Math.abs(diff);
                    // The drag must exceed the slop and lie mostly along the scroll axis. With
                    // vertical scrolling and a slop of 16, dy 20 with dx 5 passes, while dy 20
                    // with dx 25 is ignored.
                    if (absDiff > touchSlop && absDiff > Math.abs(oppositeDiff)) {
                        // A positive diff (down or right) pulls the header and a negative one
                        // pulls the footer. initialMotion stays at the down point, so the later
                        // pull distance includes the slop travel.
                        if (mode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                            lastMotionY = y;
                            lastMotionX = x;
                            isBeingDragged = true;
                            currentMode = Mode.PULL_FROM_START;
                        } else if (mode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                            lastMotionY = y;
                            lastMotionX = x;
                            isBeingDragged = true;
                            currentMode = Mode.PULL_FROM_END;
                        }
                    }
                }
                break;
        }
        return isBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh()) {
            return false;
        }
        // While refreshing, every event is consumed and nothing scrolls.
        if (isRefreshing()) {
            return true;
        }
        // A down event that carries edge flags is not handled.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true here makes this view receive the rest of the gesture.
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    lastMotionX = initialMotionX = event.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    lastMotionX = event.getX();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // Refreshing starts only past the release threshold and only if some listener
                    // is set; otherwise the pull just resets.
                    if (state == State.RELEASE_TO_REFRESH && (onRefreshListener != null || onRefreshListener2 != null)) {
                        setState(State.REFRESHING, true);
                        return true;
                    }
                    if (isRefreshing()) {
                        smoothScrollTo(0);
                        return true;
                    }
                    setState(State.RESET);
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Converts the distance from the down point into a scroll value. For example, in vertical
     * header mode a finger moving from 100 to 400 gives min(-300, 0) / 2 = -150. If the state is
     * PULL_TO_REFRESH and the header size is 120, 150 exceeds 120 and the state becomes
     * RELEASE_TO_REFRESH. Pulling back within 120 returns it to PULL_TO_REFRESH. From RESET the
     * state passes through PULL_TO_REFRESH first.
     */
    private void pullEvent() {
        float initialMotion, lastMotion;
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
            initialMotion = initialMotionX;
            lastMotion = lastMotionX;
        } else {
            initialMotion = initialMotionY;
            lastMotion = lastMotionY;
        }
        int newScrollValue;
        int itemDimension;
        if (currentMode == Mode.PULL_FROM_END) {
            // The clamps keep the footer pull non-negative and the header pull non-positive, so
            // dragging back past the down point stops at 0.
            newScrollValue = Math.round(Math.max(initialMotion - lastMotion, 0) / FRICTION);
            itemDimension = getFooterSize();
        } else {
            newScrollValue = Math.round(Math.min(initialMotion - lastMotion, 0) / FRICTION);
            itemDimension = getHeaderSize();
        }
        setHeaderScroll(newScrollValue);

        if (newScrollValue != 0 && !isRefreshing()) {
            // A zero size gives a scale of 0 instead of dividing by zero.
            float scale = itemDimension == 0 ? 0f : Math.abs(newScrollValue) / (float) itemDimension;
            getCurrentLoadingLayout().onPull(scale);
            if (state != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
                setState(State.PULL_TO_REFRESH);
            } else if (state == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    private void setHeaderScroll(int value) {
        // The sign picks the side to reveal, and only that side is made visible; both sides are
        // hidden only at exactly 0.
        if (value < 0) {
            headerLayout.setVisibility(View.VISIBLE);
        } else if (value > 0) {
            footerLayout.setVisibility(View.VISIBLE);
        } else {
            headerLayout.setVisibility(View.INVISIBLE);
            footerLayout.setVisibility(View.INVISIBLE);
        }
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
            scrollTo(value, 0);
        } else {
            scrollTo(0, value);
        }
    }

    private int getHeaderScroll() {
        return getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? getScrollX() : getScrollY();
    }

    private void smoothScrollTo(int value) {
        // Any running animation is stopped first, so a new target replaces it instead of competing
        // with it.
        scroller.forceFinished(true);
        int current = getHeaderScroll();
        if (current != value) {
            scroller.startScroll(0, current, 0, value - current, SMOOTH_SCROLL_DURATION_MS);
            postInvalidateOnAnimation();
        } else if (value == 0) {
            setHeaderScroll(0);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame applies the interpolated value and asks for another frame until the Scroller
        // reports it has finished.
        if (scroller.computeScrollOffset()) {
            setHeaderScroll(scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
