/*
 * A single accessor for a Context, implemented by whoever holds one.
 */
package popup

import android.content.Context

interface ActivityContextProvider {
    fun getActivityContext(): Context
}
