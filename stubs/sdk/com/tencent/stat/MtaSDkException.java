/*
 * Stand-in for Tencent MTA analytics (com.qq.mta:mta), which no registry serves: the
 * checked exception of StatService.startStatService.
 */
package com.tencent.stat;

public class MtaSDkException extends Exception {
    private static final long serialVersionUID = 1L;

    public MtaSDkException(String message) {
        super(message);
    }
}
