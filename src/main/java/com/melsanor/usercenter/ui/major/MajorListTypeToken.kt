/*
 * Keeps the List<ChooseMajorEntity> type at runtime so Gson can deserialize lists.
 */
package com.melsanor.usercenter.ui.major

import com.google.gson.reflect.TypeToken
import com.zenvetia.core.greendao.entity.ChooseMajorEntity

class MajorListTypeToken : TypeToken<List<ChooseMajorEntity>>()
