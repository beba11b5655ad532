/*
 * Turns an EditText's text changes into a producer channel. produce registers a TextWatcher that
 * sends each new text, then suspends in awaitClose until the channel closes, and at that point the
 * watcher is removed.
 */
package app.concurrent

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class TextChangesProducer(private val editText: EditText) {
    suspend fun produce(adapter: ProducerScope<CharSequence>) {
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // trySend never suspends, so when the channel cannot accept a value it is not
                // delivered, and the UI callback is not blocked.
                adapter.trySend(s)
            }
        }
        editText.addTextChangedListener(watcher)
        adapter.awaitClose { editText.removeTextChangedListener(watcher) }
    }
}
