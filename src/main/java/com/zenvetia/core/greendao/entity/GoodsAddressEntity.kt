/*
 * Holds a shipping address. Strings default to null and the province and city ids default to 0
 * until assigned.
 */
package com.zenvetia.core.greendao.entity

/**
 * 收货地址
 */
class GoodsAddressEntity {
    var consignee: String? = null
    var mobile: String? = null
    var provinceId: Int = 0
    var cityId: Int = 0
    var provinceName: String? = null
    var cityName: String? = null
    var address: String? = null
}
