/*
 * Pairs each choice with the matching Toast length constant, held in duration.
 */
package app.ui2

import android.widget.Toast

enum class ToastDuration(val duration: Int) {
    SHORT(Toast.LENGTH_SHORT),
    LONG(Toast.LENGTH_LONG)
}
