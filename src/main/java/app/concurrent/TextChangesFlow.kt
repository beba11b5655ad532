/*
 * Emits the EditText's current Editable once to the given collector on each call.
 */
package app.concurrent

import android.text.Editable
import android.widget.EditText
import kotlinx.coroutines.flow.FlowCollector

class TextChangesFlow(private val editText: EditText) {
    suspend fun emitText(collector: FlowCollector<Editable>) {
        collector.emit(editText.text)
    }
}
