/*
 * Wraps one mutable, nullable JSON string in a data class.
 */
package com.melsanor.usercenter.ui.main.learn

import com.zenvetia.core.IKeepEntity

/**
 * Equality and hashCode use majorInfoJson, which can be reassigned.
 */
data class ZKChooseMajorEvent(var majorInfoJson: String?) : IKeepEntity
