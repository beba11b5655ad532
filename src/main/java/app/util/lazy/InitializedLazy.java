/*
 * A Lazy that already holds its value. isInitialized always answers true, and getValue returns
 * whatever the constructor received, null included. toString therefore prints "null" for a null
 * value.
 */
package app.util.lazy;

import java.io.Serializable;

public final class InitializedLazy<T> implements Lazy<T>, Serializable {
    public final T value;

    @Override // app.util.lazy.Lazy
    public final boolean isInitialized() {
        return true;
    }

    public InitializedLazy(T t) {
        this.value = t;
    }

    @Override // app.util.lazy.Lazy
    public final T getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(getValue());
    }
}
