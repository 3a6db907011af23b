package com.zenvetia.core

enum class PageType {
    LEARN,      // 学习页
    COURSE,     // 课程页
    MESSAGE,    // 消息页
    VLIVEROOM,   // 直播间
}
