/*
 * Download states, each paired with the string used for it in the database.
 */
package app.database

enum class DownloadStatus(
    var value: String
) {
    FAIL("fail"),
    PENDING("pending"),
    DOWNLOADING("downloading"),
    FAIL_EXPIRED("fail_expired"),
    FAIL_NETWORK("fail_network"),
    COMPLETED("completed"),
    PAUSE("pause")
}
