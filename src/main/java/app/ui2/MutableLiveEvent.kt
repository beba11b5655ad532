/*
 * A single-delivery LiveData built like BookmarkLiveData but using LiveEventObserver, and it keeps
 * observers for only one lifecycle owner. Each observe call removes the observers of the owners
 * recorded before it, then registers the new one.
 */
package app.ui2

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.util.addIfAbsent
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class MutableLiveEvent<T> : MutableLiveData<T>() {

    val pending: AtomicBoolean = AtomicBoolean(false)

    private val owners: ArrayList<LifecycleOwner> = arrayListOf()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The check runs before the old owners' observers are removed, so it warns even when those
        // observers are about to be dropped.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }
        // Only the most recent owner keeps its observers
        owners.forEach {
            removeObservers(it)
        }
        owners.clear()
        // The list was just cleared, so afterwards it holds only this owner.
        owners.addIfAbsent(owner) { it == owner }
        super.observe(owner, LiveEventObserver(this, observer))
    }

    @MainThread
    override fun postValue(value: T) {
        pending.set(true)
        super.postValue(value)
    }
    @MainThread
    override fun setValue(t: T) {
        pending.set(true)
        super.setValue(t)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
