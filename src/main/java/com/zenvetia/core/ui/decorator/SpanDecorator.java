/*
 * Finds each bracketed emoticon code in a Spannable and covers it with an image span of a
 * transparent square as tall as the view's text, changing the given Spannable in place and
 * returning it.
 */
package com.zenvetia.core.ui.decorator;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情装饰：把表情键盘输入的表情码（如 [微笑]）显示为与文字等高的图片。
 * 表情图片不在本仓库中，用空白占位图代替。
 */
public class SpanDecorator {
    /**
     * One to eight characters between square brackets, none a bracket or whitespace: "[微笑]"
     * matches, while "[]", "[a b]" and a nine-character code do not.
     */
    private static final Pattern EMOTICON_PATTERN = Pattern.compile("\\[[^\\[\\]\\s]{1,8}\\]");

    public static Spannable decorate(TextView view, Spannable text) {
        // Text size is in pixels and is truncated, so 42.5 px gives 42 by 42 squares.
        int size = (int) view.getTextSize();
        Matcher matcher = EMOTICON_PATTERN.matcher(text);
        while (matcher.find()) {
            Drawable placeholder = new ColorDrawable(Color.TRANSPARENT);
            placeholder.setBounds(0, 0, size, size);
            // The span covers the brackets as well, so the whole code is replaced on screen;
            // exclusive flags keep text typed at either edge out of the span.
            text.setSpan(new ImageSpan(placeholder), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
