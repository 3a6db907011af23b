/*
 * Formats a count of seconds as colon-separated two-digit fields in a layout picked by pattern
 * name, or returns an empty string for an unknown name.
 */
package com.zenvetia.core.ui.customView.timer

object TimeFormatter{
    fun formatTime(time:Long,timeType:String):String{
        val second = time % 60
        val minute = time / 60 % 60
        val hour=time / 60 / 60 % 24
        val day=time / 60 / 60 / 24
        when(timeType){
            "dd_hh_mm:ss"->return "${padTwoDigits(day)}:${padTwoDigits(hour)}:${padTwoDigits(minute)}:${padTwoDigits(second)}"
            "hh_mm:ss"->return "${padTwoDigits(time / 60 / 60)}:${padTwoDigits(minute)}:${padTwoDigits(second)}"
            "mm:ss"->return "${padTwoDigits(time / 60)}:${padTwoDigits(second)}"
            "auto_calculate"->
            {
                return when{
                    // Thresholds pick the layout: 3600 gives 01:00:00 and 3599 gives 59:59.
                    time >= (3600 * 24)-> formatTime(time,"dd_hh_mm:ss")
                    time >= 3600 && time < (3600*24)-> formatTime(time,"hh_mm:ss")
                    time < 3600 -> formatTime(time,"mm:ss")
                    else->formatTime(time,"hh_mm:ss")
                }
            }
            else->{return ""}
        }
    }


    /**
     * Pads only values below 10, so 5 becomes 05 and 120 stays 120.
     */
    private fun padTwoDigits(value:Long):String{
       return if(value<10) "0$value" else "$value"
    }
}
