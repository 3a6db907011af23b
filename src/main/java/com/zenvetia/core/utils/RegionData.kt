/*
 * Static lookup tables for a province-then-city picker; @JvmField on an object makes each one a
 * plain static field for Java callers. provinceNames and provinceIds are parallel lists of 31
 * entries each. A picker shows the names, uses the selected index to fetch the id, then calls
 * citiesByProvince.get(id). Every id in provinceIds is a key of citiesByProvince. Its rows are
 * two-element arrays holding a String name and an Int id, which callers must cast; the arrays are
 * mutable and shared, so writing to a row changes it for every later reader.
 */
package com.zenvetia.core.utils

/**
 * 收货地址选择用的省/市表 (中国大陆全部省级行政区及其地级行政区; id 取行政区划代码)
 */
object RegionData {

    /**
     * Order here is the display order and must stay aligned with provinceIds index by index. For
     * example, index 2 is 河北省, and provinceIds[2] is 130000, whose city rows start with 石家庄市
     * 130100.
     */
    @JvmField
    val provinceNames: List<String> = listOf(
        "北京市", "天津市", "河北省", "山西省", "内蒙古自治区", "辽宁省", "吉林省", "黑龙江省", "上海市", "江苏省", "浙江省", "安徽省", "福建省", "江西省",
        "山东省", "河南省", "湖北省", "湖南省", "广东省", "广西壮族自治区", "海南省", "重庆市", "四川省", "贵州省", "云南省", "西藏自治区", "陕西省",
        "甘肃省", "青海省", "宁夏回族自治区", "新疆维吾尔自治区")

    /**
     * Each city id in a province's rows shares the province id's first two digits; for example,
     * 320000 holds 南京市 320100 through 宿迁市 321300. 110000, 120000, 310000 and 500000 each map to a
     * single row that repeats the province name. An id missing from this list, such as a city id,
     * is not a key of citiesByProvince, so get returns null for it.
     */
    @JvmField
    val provinceIds: List<Int> = listOf(
        110000, 120000, 130000, 140000, 150000, 210000, 220000, 230000, 310000, 320000, 330000, 340000,
        350000, 360000, 370000, 410000, 420000, 430000, 440000, 450000, 460000, 500000, 510000, 520000,
        530000, 540000, 610000, 620000, 630000, 640000, 650000)

    /** provinceId -> rows of [cityName, cityId] */
    @JvmField
    val citiesByProvince: Map<Int, Array<Array<Any?>>> = mapOf(
        110000 to arrayOf<Array<Any?>>(arrayOf("北京市", 110100)),
        120000 to arrayOf<Array<Any?>>(arrayOf("天津市", 120100)),
        130000 to arrayOf<Array<Any?>>(
            arrayOf("石家庄市", 130100), arrayOf("唐山市", 130200), arrayOf("秦皇岛市", 130300),
            arrayOf("邯郸市", 130400), arrayOf("邢台市", 130500), arrayOf("保定市", 130600),
            arrayOf("张家口市", 130700), arrayOf("承德市", 130800), arrayOf("沧州市", 130900),
            arrayOf("廊坊市", 131000), arrayOf("衡水市", 131100)),
        140000 to arrayOf<Array<Any?>>(
            arrayOf("太原市", 140100), arrayOf("大同市", 140200), arrayOf("阳泉市", 140300),
            arrayOf("长治市", 140400), arrayOf("晋城市", 140500), arrayOf("朔州市", 140600),
            arrayOf("晋中市", 140700), arrayOf("运城市", 140800), arrayOf("忻州市", 140900),
            arrayOf("临汾市", 141000), arrayOf("吕梁市", 141100)),
        150000 to arrayOf<Array<Any?>>(
            arrayOf("呼和浩特市", 150100), arrayOf("包头市", 150200), arrayOf("乌海市", 150300),
            arrayOf("赤峰市", 150400), arrayOf("通辽市", 150500), arrayOf("鄂尔多斯市", 150600),
            arrayOf("呼伦贝尔市", 150700), arrayOf("巴彦淖尔市", 150800), arrayOf("乌兰察布市", 150900),
            arrayOf("兴安盟", 152200), arrayOf("锡林郭勒盟", 152500), arrayOf("阿拉善盟", 152900)),
        210000 to arrayOf<Array<Any?>>(
            arrayOf("沈阳市", 210100), arrayOf("大连市", 210200), arrayOf("鞍山市", 210300),
            arrayOf("抚顺市", 210400), arrayOf("本溪市", 210500), arrayOf("丹东市", 210600),
            arrayOf("锦州市", 210700), arrayOf("营口市", 210800), arrayOf("阜新市", 210900),
            arrayOf("辽阳市", 211000), arrayOf("盘锦市", 211100), arrayOf("铁岭市", 211200),
            arrayOf("朝阳市", 211300), arrayOf("葫芦岛市", 211400)),
        220000 to arrayOf<Array<Any?>>(
            arrayOf("长春市", 220100), arrayOf("吉林市", 220200), arrayOf("四平市", 220300),
            arrayOf("辽源市", 220400), arrayOf("通化市", 220500), arrayOf("白山市", 220600),
            arrayOf("松原市", 220700), arrayOf("白城市", 220800), arrayOf("延边朝鲜族自治州", 222400)),
        230000 to arrayOf<Array<Any?>>(
            arrayOf("哈尔滨市", 230100), arrayOf("齐齐哈尔市", 230200), arrayOf("鸡西市", 230300),
            arrayOf("鹤岗市", 230400), arrayOf("双鸭山市", 230500), arrayOf("大庆市", 230600),
            arrayOf("伊春市", 230700), arrayOf("佳木斯市", 230800), arrayOf("七台河市", 230900),
            arrayOf("牡丹江市", 231000), arrayOf("黑河市", 231100), arrayOf("绥化市", 231200),
            arrayOf("大兴安岭地区", 232700)),
        310000 to arrayOf<Array<Any?>>(arrayOf("上海市", 310100)),
        320000 to arrayOf<Array<Any?>>(
            arrayOf("南京市", 320100), arrayOf("无锡市", 320200), arrayOf("徐州市", 320300),
            arrayOf("常州市", 320400), arrayOf("苏州市", 320500), arrayOf("南通市", 320600),
            arrayOf("连云港市", 320700), arrayOf("淮安市", 320800), arrayOf("盐城市", 320900),
            arrayOf("扬州市", 321000), arrayOf("镇江市", 321100), arrayOf("泰州市", 321200),
            arrayOf("宿迁市", 321300)),
        330000 to arrayOf<Array<Any?>>(
            arrayOf("杭州市", 330100), arrayOf("宁波市", 330200), arrayOf("温州市", 330300),
            arrayOf("嘉兴市", 330400), arrayOf("湖州市", 330500), arrayOf("绍兴市", 330600),
            arrayOf("金华市", 330700), arrayOf("衢州市", 330800), arrayOf("舟山市", 330900),
            arrayOf("台州市", 331000), arrayOf("丽水市", 331100)),
        340000 to arrayOf<Array<Any?>>(
            arrayOf("合肥市", 340100), arrayOf("芜湖市", 340200), arrayOf("蚌埠市", 340300),
            arrayOf("淮南市", 340400), arrayOf("马鞍山市", 340500), arrayOf("淮北市", 340600),
            arrayOf("铜陵市", 340700), arrayOf("安庆市", 340800), arrayOf("黄山市", 341000),
            arrayOf("滁州市", 341100), arrayOf("阜阳市", 341200), arrayOf("宿州市", 341300),
            arrayOf("六安市", 341500), arrayOf("亳州市", 341600), arrayOf("池州市", 341700),
            arrayOf("宣城市", 341800)),
        350000 to arrayOf<Array<Any?>>(
            arrayOf("福州市", 350100), arrayOf("厦门市", 350200), arrayOf("莆田市", 350300),
            arrayOf("三明市", 350400), arrayOf("泉州市", 350500), arrayOf("漳州市", 350600),
            arrayOf("南平市", 350700), arrayOf("龙岩市", 350800), arrayOf("宁德市", 350900)),
        360000 to arrayOf<Array<Any?>>(
            arrayOf("南昌市", 360100), arrayOf("景德镇市", 360200), arrayOf("萍乡市", 360300),
            arrayOf("九江市", 360400), arrayOf("新余市", 360500), arrayOf("鹰潭市", 360600),
            arrayOf("赣州市", 360700), arrayOf("吉安市", 360800), arrayOf("宜春市", 360900),
            arrayOf("抚州市", 361000), arrayOf("上饶市", 361100)),
        370000 to arrayOf<Array<Any?>>(
            arrayOf("济南市", 370100), arrayOf("青岛市", 370200), arrayOf("淄博市", 370300),
            arrayOf("枣庄市", 370400), arrayOf("东营市", 370500), arrayOf("烟台市", 370600),
            arrayOf("潍坊市", 370700), arrayOf("济宁市", 370800), arrayOf("泰安市", 370900),
            arrayOf("威海市", 371000), arrayOf("日照市", 371100), arrayOf("临沂市", 371300),
            arrayOf("德州市", 371400), arrayOf("聊城市", 371500), arrayOf("滨州市", 371600),
            arrayOf("菏泽市", 371700)),
        410000 to arrayOf<Array<Any?>>(
            arrayOf("郑州市", 410100), arrayOf("开封市", 410200), arrayOf("洛阳市", 410300),
            arrayOf("平顶山市", 410400), arrayOf("安阳市", 410500), arrayOf("鹤壁市", 410600),
            arrayOf("新乡市", 410700), arrayOf("焦作市", 410800), arrayOf("濮阳市", 410900),
            arrayOf("许昌市", 411000), arrayOf("漯河市", 411100), arrayOf("三门峡市", 411200),
            arrayOf("南阳市", 411300), arrayOf("商丘市", 411400), arrayOf("信阳市", 411500),
            arrayOf("周口市", 411600), arrayOf("驻马店市", 411700)),
        420000 to arrayOf<Array<Any?>>(
            arrayOf("武汉市", 420100), arrayOf("黄石市", 420200), arrayOf("十堰市", 420300),
            arrayOf("宜昌市", 420500), arrayOf("襄阳市", 420600), arrayOf("鄂州市", 420700),
            arrayOf("荆门市", 420800), arrayOf("孝感市", 420900), arrayOf("荆州市", 421000),
            arrayOf("黄冈市", 421100), arrayOf("咸宁市", 421200), arrayOf("随州市", 421300),
            arrayOf("恩施土家族苗族自治州", 422800)),
        430000 to arrayOf<Array<Any?>>(
            arrayOf("长沙市", 430100), arrayOf("株洲市", 430200), arrayOf("湘潭市", 430300),
            arrayOf("衡阳市", 430400), arrayOf("邵阳市", 430500), arrayOf("岳阳市", 430600),
            arrayOf("常德市", 430700), arrayOf("张家界市", 430800), arrayOf("益阳市", 430900),
            arrayOf("郴州市", 431000), arrayOf("永州市", 431100), arrayOf("怀化市", 431200),
            arrayOf("娄底市", 431300), arrayOf("湘西土家族苗族自治州", 433100)),
        440000 to arrayOf<Array<Any?>>(
            arrayOf("广州市", 440100), arrayOf("韶关市", 440200), arrayOf("深圳市", 440300),
            arrayOf("珠海市", 440400), arrayOf("汕头市", 440500), arrayOf("佛山市", 440600),
            arrayOf("江门市", 440700), arrayOf("湛江市", 440800), arrayOf("茂名市", 440900),
            arrayOf("肇庆市", 441200), arrayOf("惠州市", 441300), arrayOf("梅州市", 441400),
            arrayOf("汕尾市", 441500), arrayOf("河源市", 441600), arrayOf("阳江市", 441700),
            arrayOf("清远市", 441800), arrayOf("东莞市", 441900), arrayOf("中山市", 442000),
            arrayOf("潮州市", 445100), arrayOf("揭阳市", 445200), arrayOf("云浮市", 445300)),
        450000 to arrayOf<Array<Any?>>(
            arrayOf("南宁市", 450100), arrayOf("柳州市", 450200), arrayOf("桂林市", 450300),
            arrayOf("梧州市", 450400), arrayOf("北海市", 450500), arrayOf("防城港市", 450600),
            arrayOf("钦州市", 450700), arrayOf("贵港市", 450800), arrayOf("玉林市", 450900),
            arrayOf("百色市", 451000), arrayOf("贺州市", 451100), arrayOf("河池市", 451200),
            arrayOf("来宾市", 451300), arrayOf("崇左市", 451400)),
        460000 to arrayOf<Array<Any?>>(
            arrayOf("海口市", 460100), arrayOf("三亚市", 460200), arrayOf("三沙市", 460300),
            arrayOf("儋州市", 460400)),
        500000 to arrayOf<Array<Any?>>(arrayOf("重庆市", 500100)),
        510000 to arrayOf<Array<Any?>>(
            arrayOf("成都市", 510100), arrayOf("自贡市", 510300), arrayOf("攀枝花市", 510400),
            arrayOf("泸州市", 510500), arrayOf("德阳市", 510600), arrayOf("绵阳市", 510700),
            arrayOf("广元市", 510800), arrayOf("遂宁市", 510900), arrayOf("内江市", 511000),
            arrayOf("乐山市", 511100), arrayOf("南充市", 511300), arrayOf("眉山市", 511400),
            arrayOf("宜宾市", 511500), arrayOf("广安市", 511600), arrayOf("达州市", 511700),
            arrayOf("雅安市", 511800), arrayOf("巴中市", 511900), arrayOf("资阳市", 512000),
            arrayOf("阿坝藏族羌族自治州", 513200), arrayOf("甘孜藏族自治州", 513300), arrayOf("凉山彝族自治州", 513400)),
        520000 to arrayOf<Array<Any?>>(
            arrayOf("贵阳市", 520100), arrayOf("六盘水市", 520200), arrayOf("遵义市", 520300),
            arrayOf("安顺市", 520400), arrayOf("毕节市", 520500), arrayOf("铜仁市", 520600),
            arrayOf("黔西南布依族苗族自治州", 522300), arrayOf("黔东南苗族侗族自治州", 522600),
            arrayOf("黔南布依族苗族自治州", 522700)),
        530000 to arrayOf<Array<Any?>>(
            arrayOf("昆明市", 530100), arrayOf("曲靖市", 530300), arrayOf("玉溪市", 530400),
            arrayOf("保山市", 530500), arrayOf("昭通市", 530600), arrayOf("丽江市", 530700),
            arrayOf("普洱市", 530800), arrayOf("临沧市", 530900), arrayOf("楚雄彝族自治州", 532300),
            arrayOf("红河哈尼族彝族自治州", 532500), arrayOf("文山壮族苗族自治州", 532600),
            arrayOf("西双版纳傣族自治州", 532800), arrayOf("大理白族自治州", 532900), arrayOf("德宏傣族景颇族自治州", 533100),
            arrayOf("怒江傈僳族自治州", 533300), arrayOf("迪庆藏族自治州", 533400)),
        540000 to arrayOf<Array<Any?>>(
            arrayOf("拉萨市", 540100), arrayOf("日喀则市", 540200), arrayOf("昌都市", 540300),
            arrayOf("林芝市", 540400), arrayOf("山南市", 540500), arrayOf("那曲市", 540600),
            arrayOf("阿里地区", 542500)),
        610000 to arrayOf<Array<Any?>>(
            arrayOf("西安市", 610100), arrayOf("铜川市", 610200), arrayOf("宝鸡市", 610300),
            arrayOf("咸阳市", 610400), arrayOf("渭南市", 610500), arrayOf("延安市", 610600),
            arrayOf("汉中市", 610700), arrayOf("榆林市", 610800), arrayOf("安康市", 610900),
            arrayOf("商洛市", 611000)),
        620000 to arrayOf<Array<Any?>>(
            arrayOf("兰州市", 620100), arrayOf("嘉峪关市", 620200), arrayOf("金昌市", 620300),
            arrayOf("白银市", 620400), arrayOf("天水市", 620500), arrayOf("武威市", 620600),
            arrayOf("张掖市", 620700), arrayOf("平凉市", 620800), arrayOf("酒泉市", 620900),
            arrayOf("庆阳市", 621000), arrayOf("定西市", 621100), arrayOf("陇南市", 621200),
            arrayOf("临夏回族自治州", 622900), arrayOf("甘南藏族自治州", 623000)),
        630000 to arrayOf<Array<Any?>>(
            arrayOf("西宁市", 630100), arrayOf("海东市", 630200), arrayOf("海北藏族自治州", 632200),
            arrayOf("黄南藏族自治州", 632300), arrayOf("海南藏族自治州", 632500), arrayOf("果洛藏族自治州", 632600),
            arrayOf("玉树藏族自治州", 632700), arrayOf("海西蒙古族藏族自治州", 632800)),
        640000 to arrayOf<Array<Any?>>(
            arrayOf("银川市", 640100), arrayOf("石嘴山市", 640200), arrayOf("吴忠市", 640300),
            arrayOf("固原市", 640400), arrayOf("中卫市", 640500)),
        650000 to arrayOf<Array<Any?>>(
            arrayOf("乌鲁木齐市", 650100), arrayOf("克拉玛依市", 650200), arrayOf("吐鲁番市", 650400),
            arrayOf("哈密市", 650500), arrayOf("昌吉回族自治州", 652300), arrayOf("博尔塔拉蒙古自治州", 652700),
            arrayOf("巴音郭楞蒙古自治州", 652800), arrayOf("阿克苏地区", 652900), arrayOf("克孜勒苏柯尔克孜自治州", 653000),
            arrayOf("喀什地区", 653100), arrayOf("和田地区", 653200), arrayOf("伊犁哈萨克自治州", 654000),
            arrayOf("塔城地区", 654200), arrayOf("阿勒泰地区", 654300))
    )
}
