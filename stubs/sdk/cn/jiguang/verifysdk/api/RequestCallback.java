/*
 * Stand-in for the JVerification SDK (cn.jiguang.sdk:jverification), which no registry
 * serves: the result of JVerificationInterface.init.
 */
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T msg);
}
