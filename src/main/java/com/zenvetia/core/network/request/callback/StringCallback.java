/*
 * Adds nothing to the library Callback<String>, so subclasses implement its parse and response
 * methods.
 */
package com.zenvetia.core.network.request.callback;

public abstract class StringCallback extends com.zhy.http.okhttp.callback.Callback<String> {
}
