/*
 * Scans format entries and stores the first non-blank mp4 videoUrl in the shared name reference.
 */
package download

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal class Mp4UrlFinder(
	private val nameRef: Ref.ObjectRef<String>,
) : Lambda<Unit>(2), (Int, Any) -> Unit {

	override fun invoke(index: Int, item: Any) {
		val json = item as? JSONObject ?: return
		val format = json.optString("format")
		val videoUrl = json.optString("videoUrl")
		// Keeps only the first non-blank mp4 URL
		if (format == "mp4" && !videoUrl.isBlank() && nameRef.element.isBlank()) {
			// Once set, the reference is no longer blank, so later entries leave it unchanged.
			nameRef.element = videoUrl
		}
	}
}
