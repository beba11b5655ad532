/*
 * Matches collections whose name and thumbnail both equal the target's, compared with ==.
 */
package app.media

class SameNameAndThumbnailPredicate(private val target: MediaCollection) : (MediaCollection) -> Boolean {

  override fun invoke(mediaCollection: MediaCollection): Boolean {
    return mediaCollection.name == target.name && mediaCollection.thumbnail == target.thumbnail
  }

}
