/*
 * Holds one payment method with its amount limit, order state, failure message and instalment
 * settings as a mutable data class. Its Int flags and counts have no defaults and can't be null,
 * so every one must be passed.
 */
package com.zenvetia.core.utils.pay

import com.zenvetia.core.IKeepEntity

data class PayBankEntity(
        //支付方式
        var payMethodCode: String?,
        //支付名称
        var payMethodName: String?,
        //默认选中标记
        var defaultCheckFlag: Int,
        //金额限制
        var payMaxLimitAmount: Double?,
        //支付方式权重
        var payLevel: Int,
        //回调标记
        var haveCallBackFlag: Int,
        //交易状态
        var tradeStatus: String?,
        //订单金额
        var tradeAmount: Double?,
        //失败提示
        var failMsg: String?,
        //分期期数
        var loanPeriods: Int,
        //展示分期标记
        var showPeriodsFlag: Int
) : IKeepEntity
