/*
 * Opens mall screens through ARouter path routing. One call opens order confirmation with the item
 * and region details as extras, and the other opens payment for an order id. Both build a postcard
 * for a fixed path, attach extras under fixed keys and navigate with the caller's context.
 */
package com.zenvetia.core

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 描述：订单跳转
 */
class OrderRouter {

    companion object Navigator {
        /**跳转订单确认*/
        @JvmStatic
        fun navigateToOrderConfirm(
            context: Context,
            itemNo: String,
            itemName: String,
            itemPrice: Double,
            regionId: Int,
            regionName: String
        ) {
            ARouter.getInstance().build("/mall/OrderConfirmActivity")
                .withString("itemNo", itemNo)
                .withString("itemName", itemName)
                .withDouble("itemPrice", itemPrice)
                .withInt("regionId", regionId)
                .withString("regionName", regionName)
                .navigation(context)
        }

        /**跳转支付**/
        @JvmStatic
        fun navigateToPay(context: Context, orderId: String) {
            ARouter.getInstance().build("/mall/AppPayActivity")
                .withString("orderId", orderId)
                .navigation(context)
        }
    }
}
