/*
 * Forwards a value only if it clears the BookmarkLiveData's pending flag, so one wrapped observer
 * gets each value.
 */
package app.ui2

import androidx.lifecycle.Observer

class SingleEventObserver<T>(private val event: BookmarkLiveData<T>, private val observer: Observer<in T>) : Observer<T> {

    override fun onChanged(value: T) {
        if (event.pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }
}
