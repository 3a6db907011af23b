/*
 * Forwards start and pause to an optional CountdownTimer, doing nothing while that field is null.
 */
package com.zenvetia.core.ui.customView.timer

class CountdownHelper: Countdown {

    private var timer:CountdownTimer?=null

    fun start(){
        timer?.start()
    }

    fun pause(){
        timer?.pause()
    }

    open interface HelperListener{

    }

}
