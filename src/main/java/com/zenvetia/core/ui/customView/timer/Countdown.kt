/*
 * Memberless marker type, implemented by the countdown helper and the countdown text view.
 */
package com.zenvetia.core.ui.customView.timer

interface Countdown
