/*
 * Takes the repository's getLatestTab result. If there is none, it posts an error Resource and
 * stops; otherwise it saves the tab, broadcasts TabsChangedEvent and posts the tab as a success.
 */
package app.home2

import app.event.TabsChangedEvent
import com.dorvetor.videodownloader.ui.tab.home_screen.HomeWrapViewModel
import org.greenrobot.eventbus.EventBus
import resource.Resource

suspend inline fun removeTabOldest(viewModel: HomeWrapViewModel) {
    val oldestTab = viewModel.repository.getLatestTab()
    if (oldestTab == null) {
        viewModel.resultLiveData.postValue(
            Resource.error(
                "Not found oldestTab"
            )
        )
        return
    }

    // The event and the success result are sent only after saveTab returns.
    viewModel.repository.saveTab(oldestTab)
    EventBus.getDefault().post(TabsChangedEvent())
    viewModel.resultLiveData.postValue(Resource.success(oldestTab))
    return
}
