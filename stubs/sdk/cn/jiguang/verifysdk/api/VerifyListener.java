/*
 * Stand-in for the JVerification SDK (cn.jiguang.sdk:jverification), which no registry
 * serves: the result of JVerificationInterface.loginAuth (6000 = token in content).
 */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
