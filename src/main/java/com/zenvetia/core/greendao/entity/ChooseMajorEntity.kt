/*
 * Holds one major's id, name, initials label and optional education type.
 */
package com.zenvetia.core.greendao.entity

data class ChooseMajorEntity @JvmOverloads constructor(var id: Int,
                                                       /**专业名*/
                                                       var name: String,
                                                       /**专业首字母缩写*/
                                                       var label: String,
                                                       /**学历类型：BACHELOR 本科 / ASSOCIATE 专科*/
                                                       var type: String? = null)
