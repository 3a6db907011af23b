/*
 * Keeps a process-wide set of change listeners; adds lock on the set, and equal listeners are
 * stored once.
 */
package com.zenvetia.core.utils

object ListenerRegistry {
    private val listeners = HashSet<ChangeListener>()
    fun addListener(listener: ChangeListener) {
        synchronized(listeners) { listeners.add(listener) }
    }
    interface ChangeListener
}
