/*
 * Event requesting a link be opened, optionally in the background.
 */
package app.event

import android.os.Message

data class EventGoToWebsite(
    val link: String,
    val resultMessage: Message?,
    val isBackground: Boolean = false
)
