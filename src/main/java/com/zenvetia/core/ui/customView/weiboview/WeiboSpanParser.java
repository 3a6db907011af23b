/*
 * Scans a SpannableStringBuilder for the link patterns chosen by autolinkType bits and attaches a
 * WeiboUrlSpan, carrying a LinkInfo and the click listener, to each match; the same builder is
 * returned.
 */
package com.zenvetia.core.ui.customView.weiboview;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 识别微博式文本中的网址（type 1）和 #话题#（type 3），加上可点击的 {@link WeiboUrlSpan}。
 * autolinkType 的位：1 网址，4 话题（2 是 @用户，由调用方预先设置 span，8 是装饰）。
 */
public class WeiboSpanParser {
    public static final int AUTOLINK_URL = 1;
    public static final int AUTOLINK_TOPIC = 4;

    /**
     * Characters from the listed set, such as a trailing comma or closing parenthesis, become part
     * of the URL match.
     */
    private static final Pattern URL_PATTERN = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");
    /**
     * One to fifty characters with no # or whitespace between two #; in #a#b# the middle # is
     * consumed by #a#, so b is not found.
     */
    private static final Pattern TOPIC_PATTERN = Pattern.compile("#([^#\\s]{1,50})#");

    public static Spannable parse(SpannableStringBuilder text, int autolinkType, UrlClickListener listener, int linkColor) {
        if ((autolinkType & AUTOLINK_URL) != 0) {
            addLinks(text, URL_PATTERN, 1, listener, linkColor);
        }
        if ((autolinkType & AUTOLINK_TOPIC) != 0) {
            addLinks(text, TOPIC_PATTERN, 3, listener, linkColor);
        }
        return text;
    }

    private static void addLinks(SpannableStringBuilder text, Pattern pattern, int type, UrlClickListener listener, int linkColor) {
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            // Matches overlapping any existing WeiboUrlSpan are skipped; URLs run first, so a #..#
            // inside a URL stays part of the URL link.
            if (text.getSpans(matcher.start(), matcher.end(), WeiboUrlSpan.class).length > 0) {
                continue;
            }
            LinkInfo info = new LinkInfo();
            info.start = matcher.start();
            info.end = matcher.end();
            info.type = type;
            info.url = matcher.group();
            // For topics url keeps the # marks while text holds only the inner group.
            info.text = type == 3 ? matcher.group(1) : matcher.group();
            text.setSpan(new WeiboUrlSpan(info, linkColor, listener), info.start, info.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
