/*
 * Pairs a millisecond timestamp with one of three event kinds.
 */
package app.download.event

class DownloadEvent(
  val timeMillis: Long,
  val event: EventType,
) {
  enum class EventType {
    DOWNLOADED, UNLOCK_PRIVATE, DELETE
  }
}
