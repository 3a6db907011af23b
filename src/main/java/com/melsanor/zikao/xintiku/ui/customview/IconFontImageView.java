/*
 * A TextView that renders its text with the icon font from the asset "iconfont/iconfont.ttf", so
 * characters in the text show as icon glyphs. Each instance loads the typeface lazily once and
 * caches it in a field.
 */
package com.melsanor.zikao.xintiku.ui.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 支持字体图标相应式渲染字符
 */
public class IconFontImageView extends TextView {
	private Context context;

	public IconFontImageView(Context context) {
		this(context, null);
	}

	public IconFontImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IconFontImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		// Instance field initializers run right after the super constructor returns, so fontPath
		// is already set when this line loads the font.
		this.setTypeface(getTypeFace());
	}

	private Typeface typeface;
	private String fontPath = "iconfont/iconfont.ttf";

	private void loadTypeface() {
		typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
	}

	public Typeface getTypeFace() {
		if (null == typeface) {
			loadTypeface();
		}
		return typeface;
	}

}
