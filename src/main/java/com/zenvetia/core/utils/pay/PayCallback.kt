/*
 * Receives the outcome of a payment request: either completion or an error message.
 */
package com.zenvetia.core.utils.pay

abstract class PayCallback {
    abstract fun onFinish()
    abstract fun onError(msg: String?)
}
