package com.melsanor.zikao.xintiku.ui.launching

/**
 * H5首页切换事件
 */
data class H5HomePageChangeEvent(val isHomeH5: Boolean?)
