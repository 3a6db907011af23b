package com.zenvetia.core.utils

/**
 * 收货地址选择用的省/市表 (一小部分省份及其地级市; id 取行政区划代码)
 */
object RegionData {

    @JvmField
    val provinceNames: List<String> = listOf("北京市", "上海市", "广东省", "江苏省", "浙江省", "四川省", "湖北省")

    @JvmField
    val provinceIds: List<Int> = listOf(110000, 310000, 440000, 320000, 330000, 510000, 420000)

    /** provinceId -> rows of [cityName, cityId] */
    @JvmField
    val citiesByProvince: Map<Int, Array<Array<Any?>>> = mapOf(
        110000 to arrayOf<Array<Any?>>(arrayOf("北京市", 110100)),
        310000 to arrayOf<Array<Any?>>(arrayOf("上海市", 310100)),
        440000 to arrayOf<Array<Any?>>(
            arrayOf("广州市", 440100), arrayOf("韶关市", 440200), arrayOf("深圳市", 440300),
            arrayOf("珠海市", 440400), arrayOf("汕头市", 440500), arrayOf("佛山市", 440600),
            arrayOf("东莞市", 441900), arrayOf("中山市", 442000)),
        320000 to arrayOf<Array<Any?>>(
            arrayOf("南京市", 320100), arrayOf("无锡市", 320200), arrayOf("徐州市", 320300),
            arrayOf("常州市", 320400), arrayOf("苏州市", 320500), arrayOf("南通市", 320600),
            arrayOf("扬州市", 321000)),
        330000 to arrayOf<Array<Any?>>(
            arrayOf("杭州市", 330100), arrayOf("宁波市", 330200), arrayOf("温州市", 330300),
            arrayOf("嘉兴市", 330400), arrayOf("湖州市", 330500), arrayOf("绍兴市", 330600),
            arrayOf("金华市", 330700)),
        510000 to arrayOf<Array<Any?>>(
            arrayOf("成都市", 510100), arrayOf("自贡市", 510300), arrayOf("攀枝花市", 510400),
            arrayOf("泸州市", 510500), arrayOf("德阳市", 510600), arrayOf("绵阳市", 510700)),
        420000 to arrayOf<Array<Any?>>(
            arrayOf("武汉市", 420100), arrayOf("黄石市", 420200), arrayOf("十堰市", 420300),
            arrayOf("宜昌市", 420500), arrayOf("襄阳市", 420600), arrayOf("荆州市", 421000))
    )
}
