/*
 * Called once for each entry of a format list. It adds a video MediaInfo to the collection for
 * every JSON entry whose format is mp4 and whose videoUrl is not blank. The file's metadata comes
 * from the shared name, quality and title references.
 */
package download

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.media2.MediaType2
import app.media.MediaCollection
import app.media.MediaInfo
import app.download.MediaUtils
import org.json.JSONObject

internal class DownloadEnqueuer(
	private val downloader: MediaCollection,
	private val nameRef: Ref.ObjectRef<String>,
	private val qualityRef: Ref.ObjectRef<String>,
	private val titleRef: Ref.ObjectRef<String>,
) : Lambda<Unit>(2), (Int, Any) -> Unit {

	override fun invoke(index: Int, item: Any) {
		// Entries that are not JSONObject are skipped.
		val json = item as? JSONObject ?: return
		val format = json.optString("format")
		val videoUrl = json.optString("videoUrl")
		val quality = json.optString("quality")
		if (format == "mp4" && !videoUrl.isBlank()) {
			downloader.addMedia(
				MediaInfo(
					MediaUtils.toFileName(nameRef.element),
					videoUrl,
					null,
					quality ?: "Default",
					qualityRef.element,
					".mp4",
					MediaType2.VIDEO,
					System.currentTimeMillis(),
					0L,
					0L,
					titleRef.element,
					false,
					false,
					"",
					titleRef.element,
					isHlsFile = false
				)
			)
		}
	}
}
