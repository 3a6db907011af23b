/*
 * Stand-in for the JVerification SDK (cn.jiguang.sdk:jverification), which no registry
 * serves: click callback of a custom view added to the authorization page.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
