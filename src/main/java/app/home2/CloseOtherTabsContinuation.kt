/*
 * Closes every tab except the given one, but only when more than one tab row is stored. Each other
 * tab goes through repository.saveTab, which deletes its history row. TabsChangedEvent is then
 * posted, and a null tab does nothing.
 */
package app.home2

import app.event.TabsChangedEvent
import com.dorvetor.videodownloader.ui.tab.home_screen.HomeWrapViewModel
import download2.LinkEntry
import org.greenrobot.eventbus.EventBus

class CloseOtherTabsContinuation(
    private val tab: LinkEntry?,
    private val model: HomeWrapViewModel
) {

    suspend fun invokeSuspend() {
        tab?.run {
            if (model.repository.appDatabase.getDao().countTabHistory() > 1) {
                model.repository.getTabs().filter {
                    // Tabs are matched by timestamp, which also serves as their history id.
                    it.timestamp != timestamp
                }.forEach {
                    model.repository.saveTab(it)
                }

                EventBus.getDefault().post(TabsChangedEvent())
            }
        }
    }
}
