/*
 * Extends an editable text field so that At and emoji behaviour can be plugged in as lists of
 * handlers. Text changes reach one composite watcher, which fans them out to the registered
 * watchers. Selection changes go to every selection listener, and key-down events are offered to
 * the key handlers in order until one consumes them. At triggers raised by the At text watcher are
 * relayed to a listener the caller sets. The At users and a tagged form of the content can be read
 * back through AtSpanHelper.
 */
package com.zenvetia.core.ui.customView.weiboview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;

import com.zenvetia.core.span.at.AtEditableView;
import com.zenvetia.core.span.at.AtKeyHandler;
import com.zenvetia.core.span.at.AtSelectionListener;
import com.zenvetia.core.span.at.AtSpanHelper;
import com.zenvetia.core.span.at.AtUserEntity;
import com.zenvetia.core.span.emoji.EmojiEditHelper;
import com.zenvetia.core.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class KeyBoardEdittext extends AppCompatEditText implements AtEditableView, AtSpanHelper.OnAtTriggerListener {

    private static final String TAG = KeyBoardEdittext.class.getSimpleName();
    private UrlClickListener urlClickListener;
    private UrlClickListener urlClickHandler = new UrlClickListener() {

        @Override
        public void onUrlClick(LinkInfo linkInfo) {
            if (linkInfo == null) {
                return;
            }
            if (urlClickListener != null) {
                urlClickListener.onUrlClick(linkInfo);
                ViewCompat.postInvalidateOnAnimation(KeyBoardEdittext.this);
            }
        }
    };

    private AtSpanHelper.OnAtTriggerListener atInputListener;
    private List<TextWatcher> textWatchers = new ArrayList<>();

    private List<AtSelectionListener> selectionListeners;

    private List<AtKeyHandler> keyListeners;

    public KeyBoardEdittext(Context context) {
        super(context);
        // The lists are assigned before init because setupListeners adds to them. The field
        // initializers for textWatchers and textWatcher have already run once super returns, so
        // both exist when init runs.
        selectionListeners = new ArrayList<>();
        keyListeners = new ArrayList<>();
        init(context);
    }

    public KeyBoardEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectionListeners = new ArrayList<>();
        keyListeners = new ArrayList<>();
        init(context);
    }

    public KeyBoardEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectionListeners = new ArrayList<>();
        keyListeners = new ArrayList<>();
        init(context);
    }

    public List<AtUserEntity> getAtList(){
        return AtSpanHelper.getAtUsers(this);
    }

    public String getContentWithTag() {
        return AtSpanHelper.replaceAtSpansWithTag(this);
    }

    @Override
    public int getSelectionEnd() {
        // A negative value means the text has no selection and is reported as the end of the text.
        // For example, text of length 5 with no cursor gives 5.
        int selectionEnd = super.getSelectionEnd();
        int totalLength = length();
        return selectionEnd < 0 ? totalLength : selectionEnd;
    }

    @Override
    public int getSelectionStart() {
        int selectionStart = super.getSelectionStart();
        // A negative value, like 0, maps to 0, so a missing selection reads as the start of the
        // text.
        return selectionStart <= 0? 0 : selectionStart;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handlers are asked in registration order, with the At handler before the emoji delete
        // handler. The first one that returns true consumes the key, and later handlers and the
        // default handling are skipped.
        if (!CollectionUtils.isEmpty(keyListeners)){
            for (AtKeyHandler listener : keyListeners){
                if (listener.handleKeyDown(this, keyCode, event)){
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Each non-null listener gets the new range in registration order, so the At adjuster runs
        // before the emoji selection watcher.
        if (CollectionUtils.isEmpty(selectionListeners)) return;
        for (AtSelectionListener listener : selectionListeners){
            if (listener != null) {
                listener.onSelectionChange(this, selStart, selEnd);
            }
        }
    }

    public void setOnAtInput(AtSpanHelper.OnAtTriggerListener listener) {
        this.atInputListener = listener;
    }

    public void setOnUrlClickListner(UrlClickListener urlClickListener) {
        this.urlClickListener = urlClickListener;
    }

    private void init(Context context) {
        // LinkMovementMethod lets clickable spans in the text receive taps.
        this.setMovementMethod(LinkMovementMethod.getInstance());

        setupListeners();
    }

    private void setupListeners() {
        // This view is passed as both arguments. As an OnAtTriggerListener it receives the
        // watcher's trigger and relays it through onAtTriggered.
        textWatchers.add(new AtSpanHelper.AtTextWatcher(this, this));
        selectionListeners.add(new AtSpanHelper.AtSelectionAdjuster());
        selectionListeners.add(new EmojiEditHelper.EmojiSelectionWatcher());

        keyListeners.add(new AtSpanHelper.AtKeyHandlerImpl());
        keyListeners.add(new EmojiEditHelper.EmojiDeleteKeyHandler());

        // The listener only logs the key code and returns false, so the key still goes on to
        // onKeyDown and its handlers.
        this.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.e(TAG, "onKey: keyCode=" + keyCode);

                return false;
            }
        });

        // Only the composite watcher is registered with the platform. It reads textWatchers on
        // each callback, so a watcher added to that list later also receives changes.
        super.addTextChangedListener(textWatcher);
    }

    @Override
    public void onAtTriggered() {
        // Without a listener set through setOnAtInput, the trigger is dropped.
        if (atInputListener != null) {
            atInputListener.onAtTriggered();
        }
    }


    /**
     * Forwards each of the three callbacks to every non-null entry of textWatchers in list order.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (CollectionUtils.isEmpty(textWatchers)) return;
            for (TextWatcher watcher : textWatchers) {
                if (watcher != null)
                    watcher.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (CollectionUtils.isEmpty(textWatchers)) return;
            for (TextWatcher watcher : textWatchers) {
                if (watcher != null)
                    watcher.onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (CollectionUtils.isEmpty(textWatchers)) return;
            for (TextWatcher watcher : textWatchers) {
                if (watcher != null)
                    watcher.afterTextChanged(s);
            }
        }
    };

}
