/*
 * Shows post text as styled, clickable spans and routes taps on them. setWeiboText keeps the raw
 * text and runs it through WeiboSpanParser with the current autolink type, click handler and URL
 * colour. It can also decorate the result with SpanDecorator before displaying it. The setters for
 * max length, ellipse, link colour and autolink type re-run setWeiboText on the kept text, which
 * does nothing until text has first been set. A span click sets a flag so that onClick drops the
 * view click that follows it, and dispatchTouchEvent resets stray selections before touches are
 * handled.
 */
package com.zenvetia.core.ui.customView.weiboview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import com.zenvetia.core.AppRouter;
import com.zenvetia.core.BbsRouter;
import com.zenvetia.core.R;
import com.zenvetia.core.span.at.AtUserSpan;
import com.zenvetia.core.ui.decorator.SpanDecorator;

public class WeiboTextView extends AppCompatTextView implements View.OnClickListener {

    private int maxWeiboLength = 140;
    private boolean foldable = true;
    private String weiboEllipse = "...全文";
    private int linkColor;
    private int urlColor;
    /**
     * Bit flags passed to WeiboSpanParser; the bit 8 also turns on SpanDecorator in setWeiboText.
     */
    private int autolinkType = 0;
    private int contentLength = 0;

    private Spannable showContent;
    /**
     * The last non-null text given to setWeiboText; setters re-render from it.
     */
    private CharSequence fullContent;
    /**
     * The caller's click listener. The view registers itself as the platform listener, so clicks
     * pass through onClick first.
     */
    private OnClickListener clickListener;
    private UrlClickListener urlClickListener;
    // 点击Span后TextView也会收到一次click，
    // 这个标志是用来忽略这次TextView的click
    private boolean skipNextClick;

    /**
     * With a caller listener set, every span click goes to it. Otherwise an AtUserSpan opens that
     * user's page, type 1 opens the share dialog for the URL, and type 3 opens the topic by its
     * text. Any other type does nothing and leaves the next view click unsuppressed.
     */
    private UrlClickListener urlClickHandler = new UrlClickListener() {

        @Override
        public void onUrlClick(LinkInfo linkInfo) {
            if (urlClickListener != null) {
                // Marks the view click that follows this span click to be skipped.
                suppressNextClick();
                urlClickListener.onUrlClick(linkInfo);
                ViewCompat.postInvalidateOnAnimation(WeiboTextView.this);
            }else {
                if (linkInfo instanceof AtUserSpan) {
                    suppressNextClick();
                    AppRouter.backToUserPage(((AtUserSpan)linkInfo).atUser.userId);
                }else if (linkInfo.type == 1){
                    suppressNextClick();
                    AppRouter.openShareDialog(linkInfo.url, "");
                }else if (linkInfo.type == 3){
                    suppressNextClick();
                    BbsRouter.openTopicByTitle(linkInfo.text, "");
                }
            }
        }
    };

    public WeiboTextView(Context context) {
        // Both shorter constructors reach the three-argument one, the one-argument form with null
        // attrs and both with defStyleAttr 0.
        this(context, null);
    }


    public WeiboTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void applyAttributes(AttributeSet attrs) {

        // Views created in code pass null attrs and keep the field defaults.
        if (attrs == null) return;

        TypedArray arr = getResources().obtainAttributes(attrs, R.styleable.WeiboTextView);

        // The setters below re-run setWeiboText, but fullContent is still null during
        // construction, so none of them renders anything. A missing max length or ellipse keeps
        // the current field value, while a missing link colour or autolink type becomes 0.
        setMaxWeiboLength(arr.getInt(R.styleable.WeiboTextView_weibo_max_length, maxWeiboLength));
        setFoldable(arr.getBoolean(R.styleable.WeiboTextView_weibo_foldable, true));
        String weiboEllipseTmp = arr.getString(R.styleable.WeiboTextView_weibo_ellipse);
        weiboEllipseTmp = weiboEllipseTmp == null ? weiboEllipse : weiboEllipseTmp;
        setWeiboEllipse(weiboEllipseTmp);

        setLinkColor(arr.getColor(R.styleable.WeiboTextView_weibo_linkcolor, 0));
        setAutolinkType(arr.getInt(R.styleable.WeiboTextView_weibo_autolink, 0));

        arr.recycle();
    }


    public WeiboTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);

        // Needed for clickable spans; setWeiboText sets it again after every setText.
        this.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int start = getSelectionStart();
        int end = getSelectionEnd();

        // With no cursor at all, the cursor is placed at the end of the text.
        if (start < 0 || end < 0){
            Selection.setSelection((Spannable) getText(), getText().length());
        } else if (start != end) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                CharSequence text = getText();
                setText(null);
                setText(text);
            }
        }

        // A view with no parent returns false and does not handle the event.
        if (getParent() == null) {
            // 尚未添加到父View
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    public int getContentLength(){
        return contentLength;
    }

    public boolean getFoldable() {
        return foldable;
    }

    public int getLinkColor() {
        return linkColor;
    }

    public int getMaxWeiboLength() {
        return maxWeiboLength;
    }

    public int getUrlColor() {
        // A stored 0 counts as unset and yields the fixed default colour, so a colour value of 0
        // itself cannot be chosen.
        return urlColor == 0 ? Color.parseColor("#4a90e2") : urlColor;
    }

    public String getWeiboEllipse() {
        return weiboEllipse;
    }

    public CharSequence getWeiboFullContent() {
        return fullContent;
    }

    public CharSequence getWeiboShowContent() {
        return showContent;
    }


    @Override
    public void onClick(View v) {
        // The flag covers exactly one click: it is cleared here, and that click is not forwarded.
        if (skipNextClick) {
            skipNextClick = false;
            return;
        }
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public void setAutolinkType(int type) {
        this.autolinkType = type;
        // Re-renders the kept text with the new type; nothing happens if no text has been set.
        setWeiboText(fullContent);
    }

    public void setFoldable(boolean foldable) {
        this.foldable = foldable;
    }

    public void setLinkColor(int color) {
        this.linkColor = color;
        setWeiboText(fullContent);
    }

    public void setMaxWeiboLength(int maxWeiboLength) {
        this.maxWeiboLength = maxWeiboLength;
        setWeiboText(fullContent);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // super receives this view rather than l, so every click reaches onClick and its skip
        // check.
        this.clickListener = l;
        super.setOnClickListener(this);
    }

    public void setOnUnfoldClickListner(UrlClickListener urlClickListener){
    }

    public void setOnUrlClickListner(UrlClickListener urlClickListener) {
        this.urlClickListener = urlClickListener;
    }

    public void setUrlColor(int color) {
        // Does not re-render; the colour takes effect on the next setWeiboText call.
        this.urlColor = color;
    }

    public void setWeiboEllipse(String weiboEllipse) {
        this.weiboEllipse = weiboEllipse;
        setWeiboText(fullContent);
    }

    public void setWeiboText(CharSequence weiboText) {
        // Null is ignored and keeps the previous fullContent and display, which lets setters call
        // this before any text exists.
        if (weiboText == null) {
            return;
        }
        fullContent = weiboText;

        // The parser works on a SpannableStringBuilder of the kept text, and taps on its spans
        // call urlClickHandler.
        showContent = WeiboSpanParser.parse(
                SpannableStringBuilder.valueOf(fullContent), autolinkType, urlClickHandler, getUrlColor());

        // Bit test: autolinkType 9 gives 9 & 8 = 8 and is decorated, while 7 gives 0 and is not.
        if ((autolinkType & 8) > 0){
            showContent = SpanDecorator.decorate(this, showContent);
        }


        super.setText(showContent);
        // Set again after setText so spans in the new text stay clickable.
        this.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Also callable from outside the view; only the next onClick is dropped.
     */
    public void suppressNextClick(){
        skipNextClick = true;
    }

}
