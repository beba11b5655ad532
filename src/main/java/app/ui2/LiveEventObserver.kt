/*
 * Passes a value on only if it clears the owning MutableLiveEvent's pending flag first, so one
 * observer gets each value.
 */
package app.ui2

import androidx.lifecycle.Observer

class LiveEventObserver<T>(private val owner: MutableLiveEvent<T>, private val observer: Observer<in T>) : Observer<T> {

    override fun onChanged(value: T) {
        if (owner.pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }
}
