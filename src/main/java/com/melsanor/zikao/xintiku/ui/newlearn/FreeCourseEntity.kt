/*
 * Empty BaseObservable entity with no fields or notifications of its own.
 */
package com.melsanor.zikao.xintiku.ui.newlearn

import androidx.databinding.BaseObservable

class FreeCourseEntity : BaseObservable()
