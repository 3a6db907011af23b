/*
 * Relays the end of a touch gesture to a registered listener while leaving all touch handling to
 * RelativeLayout; with no listener set, events pass straight to the superclass.
 */
package com.melsanor.zikao.xintiku.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.core.view.MotionEventCompat;

public class VideoFloatLayout extends RelativeLayout {

	private TouchUpListener listener;

	public VideoFloatLayout(Context context) {
		super(context);
	}

	public VideoFloatLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoFloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public interface TouchUpListener {
		void onTouchUp();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (listener == null) return super.onTouchEvent(event);
		// Only the final finger lift gives ACTION_UP; extra fingers lifting give ACTION_POINTER_UP
		// and trigger nothing.
		int action = MotionEventCompat.getActionMasked(event);
		switch (action) {
			case MotionEvent.ACTION_UP:
				listener.onTouchUp();
				break;
		}
		// If this returns false for ACTION_DOWN, later events, including ACTION_UP, are not
		// delivered, so the listener never fires.
		return super.onTouchEvent(event);
	}

	public void setListner(TouchUpListener listner) {
		this.listener = listner;
	}
}
