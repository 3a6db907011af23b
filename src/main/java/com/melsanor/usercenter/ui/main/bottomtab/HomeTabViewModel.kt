/*
 * Holds one tab's display state as observable fields for data binding, copied once from the
 * builder at construction. The host and tab index are fixed, and selection requests go back
 * through the host.
 */
package com.melsanor.usercenter.ui.main.bottomtab

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

class HomeTabViewModel(builder: HomeTabButton.Builder) {

    val host: HomeTabHost? = builder.getHost()

    val tabIndex: Int = builder.getTabIndex()

    val title = ObservableField<String>("")

    val selected = ObservableBoolean(false)

    val iconRes = ObservableInt(0)

    val noticeCount = ObservableInt(0)

    val playAnimation = ObservableBoolean(false)

    val badgeCount = ObservableInt(0)

    val badgeText = ObservableField("0")

    val pendingUpdate = ObservableBoolean(false)

    val noticeShown = ObservableBoolean(false)

    val resetPending = ObservableBoolean(false)

    val selectedFlag = ObservableBoolean(false)

    val subtitle = ObservableField<String>("")

    val visible = ObservableBoolean(false)

    init {
        title.set(builder.getTitle())
        iconRes.set(builder.getIconRes())
        noticeCount.set(builder.getNoticeCount())
        // A non-null host is needed at construction, so a builder without setHost makes this
        // throw. A tab starts selected only when its index equals the host's current index.
        selected.set(host!!.getCurrentTabIndex() == tabIndex)

        badgeCount.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Caps the text: 150 gives "99+" and 7 gives "7".
                badgeText.set(if (badgeCount.get() > 99) "99+" else badgeCount.get().toString())
            }
        })
    }

    fun selectTab() {
        // Selection is refused while the host reports a notice. Otherwise the host switches tabs
        // and both pending flags are cleared.
        if (host != null && !host.hasNotice()) {
            host.onTabSelected(tabIndex)
            pendingUpdate.set(false)
            resetPending.set(false)
        }
    }

}
