/*
 * Stand-in for the JVerification SDK (cn.jiguang.sdk:jverification), which no registry
 * serves: the optional 4th argument of loginAuth (the app passes null).
 */
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
