/*
 * Looks up media by id and posts it to the status state as a success.
 */
package app.progress

import com.dorvetor.videodownloader.ui.progress.ProgressViewModel
import resource.Resource

internal suspend fun playMediaCoroutine(viewModel: ProgressViewModel, id: Long) {
    val item = viewModel.repository.getMediaById(id)
    // A missing id posts nothing, so the previous status stays in place.
    item?.let {
        viewModel.statusState.postValue(Resource.success(it))
    }
}
