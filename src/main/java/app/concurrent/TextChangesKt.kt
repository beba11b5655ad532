package app.concurrent

import android.widget.EditText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

/**
 * The field's text as a flow: the current text first, then each change while collected.
 */
fun EditText.textChanges(): Flow<CharSequence> =
    callbackFlow<CharSequence> { TextChangesProducer(this@textChanges).produce(this) }
        .onStart { TextChangesFlow(this@textChanges).emitText(this) }
