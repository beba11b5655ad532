/*
 * A LiveData that hands each set or posted value to one delivery: setValue and postValue raise the
 * shared pending flag, and every observer is wrapped in a SingleEventObserver that clears the flag
 * before passing the value on.
 */
package app.ui2

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class BookmarkLiveData<T> : MutableLiveData<T>() {

    val pending: AtomicBoolean = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }
        // Because of the wrapping, a value replayed to a re-subscribing observer is dropped once
        // pending is already false.
        super.observe(owner, SingleEventObserver(this, observer))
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
