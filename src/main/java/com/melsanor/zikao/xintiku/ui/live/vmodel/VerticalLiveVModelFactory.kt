/*
 * Builds the live-room ViewModels for ViewModelProvider and gives each one this factory's single
 * VLiveRoomRepository.
 */
package com.melsanor.zikao.xintiku.ui.live.vmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melsanor.zikao.xintiku.ui.tracking.LogReporter

class VerticalLiveVModelFactory : ViewModelProvider.NewInstanceFactory() {
    /**
     * Made once per factory, so every model built by the same factory shares it.
     */
    private val repository: LogReporter = VLiveRoomRepository()


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Classes are matched in order by isAssignableFrom; any other class throws
        // IllegalArgumentException with its name.
        return when {
            modelClass.isAssignableFrom(VerticalLiveRoomViewModel::class.java) -> VerticalLiveRoomViewModel(
                repository
            ) as T
            modelClass.isAssignableFrom(VLiveRoomListViewModel::class.java) -> VLiveRoomListViewModel(repository) as T
            else -> throw IllegalArgumentException("找不到这个vmodel类: " + modelClass.name)
        }
    }
}
