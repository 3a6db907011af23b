/*
 * A link span that draws its text without an underline and, on tap, either shows a toast asking
 * the user to download the app for certain community page URLs, or opens the URL in an in-app web
 * page through an ARouter route. onClick reads only the context and URL given to the constructor.
 */
package com.zenvetia.core.ui.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.R;
import com.zenvetia.core.utils.ToastUtils;

@SuppressLint("ParcelCreator")
public class URLSpanNoUnderline extends URLSpan {

    private String url;
    private Context context;

    @Override
    public void onClick(View widget) {
        Log.e("url","cur url: " + url);
        // Nothing happens without a context or with a null or empty URL, and the no-argument
        // constructor always leaves both unset.
        if(context != null && !TextUtils.isEmpty(url)){
            //暂不支持的页面，提示用户下载
            if(url.contains("/community-pc-war/") && url.contains("topic/")){
                ToastUtils.showToast(context,context.getString(R.string.no_support_msg_please_download));
            }else if(url.contains("/community-pc-war/") && url.contains("question/")){
                ToastUtils.showToast(context,context.getString(R.string.no_support_msg_please_download));
            }else if(url.contains("/community-pc-war/#question/")){
                ToastUtils.showToast(context,context.getString(R.string.no_support_msg_please_download));

            }else if(url.contains("/community-pc-war/#topic/")){
                ToastUtils.showToast(context,context.getString(R.string.no_support_msg_please_download));

            }else if(url.contains("/community-pc-war/") && url.contains("static/exercises") && url.contains("paperId")){
                ToastUtils.showToast(context,context.getString(R.string.no_support_msg_please_download));

            }else if(url.contains("pagedetail=autoadaptexercise")){
                ToastUtils.showToast(context,context.getString(R.string.no_support_msg_please_download));

            }else if(url.contains("pagedetail=homework")){
                ToastUtils.showToast(context,context.getString(R.string.no_support_msg_please_download));

            }else{
                // dontAppend is passed as true next to the URL, and the target page decides what
                // it changes.
                ARouter.getInstance().build("/app/ZenvetiaWebActivity").withString("url",url).withBoolean("dontAppend",true) .navigation();
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // super applies the link colour and turns the underline on; clearing it afterwards keeps
        // the colour and drops the line.
        ds.setUnderlineText(false);
    }

    public URLSpanNoUnderline(Context context, String url) {
        super(url);
        this.context = context;
        this.url = url;
    }

    protected URLSpanNoUnderline() {
        // Passes a null URL and leaves context null, so onClick on such a span does nothing.
        super((String) null);
    }
}
