/*
 * Holds a chosen major's numeric id and name; equality compares both fields.
 */
package com.melsanor.usercenter.ui.major

import com.zenvetia.core.IKeepEntity

data class ChooseMajorEvent(var id: Int, var name: String) : IKeepEntity
