package com.melsanor.usercenter.ui.main.entity

import com.zenvetia.core.IKeepEntity

/**
 * 科目
 */

data class Subject(var id: Int, var name: String) : IKeepEntity
