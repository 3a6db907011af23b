/*
 * Clickable link span built from a LinkInfo. Clicks go to the listener when one is set, and
 * otherwise to URLSpan's default handling of the url. Drawing picks the color and underline for
 * each link.
 */
package com.zenvetia.core.ui.customView.weiboview;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

public class WeiboUrlSpan extends URLSpan {

    private LinkInfo urlData;
    private UrlClickListener urlListener;
    private int linkColor;

    private WeiboUrlSpan(String url){
        super(url);
    }


    public LinkInfo getUrlData() {
        return urlData;
    }

    @Override
    public void onClick(View widget) {

        if(urlListener == null){
            super.onClick(widget);
        }else{
            urlListener.onUrlClick(urlData);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // A linkColor of 0 falls back to the paint's theme link color, so a color value of 0 can't
        // be chosen.
        if(linkColor == 0){
            ds.setColor(ds.linkColor);
        }else {
            ds.setColor(linkColor);
        }
        // Only type 1 is underlined; every other type draws without an underline.
        if(this.urlData.type == 1){
            ds.setUnderlineText(true);
        }else {
            ds.setUnderlineText(false);
        }
    }


    public WeiboUrlSpan(LinkInfo linkInfo, int linkColor, UrlClickListener urlListener) {
        // linkInfo must not be null; its url becomes the URLSpan target used by the default click.
        this(linkInfo.url);
        this.urlListener = urlListener;
        this.urlData = linkInfo;
        this.linkColor = linkColor;
    }

}
