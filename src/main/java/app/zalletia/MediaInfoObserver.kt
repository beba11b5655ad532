package app.zalletia

import androidx.lifecycle.Observer
import app.media.MediaInfo
import resource.Resource

class MediaInfoObserver(
  private val fragment: MultiFileDialog,
) : Observer<Resource<ArrayList<MediaInfo>>> {

  override fun onChanged(resource: Resource<ArrayList<MediaInfo>>) {
    // A resource without data leaves the current list in place rather than clearing it.
    resource.data?.let {
      fragment.adapter.setItems(it)
    }
  }
}
