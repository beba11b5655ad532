/*
 * Pushes each list the view model emits into the dialog's adapter; emissions whose data is null
 * leave the adapter unchanged.
 */
package app.zalletia

import androidx.lifecycle.Observer
import app.media.MediaInfo
import resource.Resource

class MediaInfoObserver(
  private val fragment: MultiFileDialog,
) : Observer<Resource<List<MediaInfo>>> {

  override fun onChanged(resource: Resource<List<MediaInfo>>) {
    resource.data?.let {
      fragment.adapter.setItems(it)
    }
  }
}
