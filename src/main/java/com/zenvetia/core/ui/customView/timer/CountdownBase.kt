/*
 * Abstract base class with no state, declaring a single concrete stop method.
 */
package com.zenvetia.core.ui.customView.timer

abstract class CountdownBase {

    fun stop() {
        throw NullPointerException()
    }

}
