package app.util.collections

/**
 * Base set of map entries: membership goes through [containsEntry],
 * removal through [removeEntry].
 */
abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    /**
     * This is final, so subclasses change membership only through containsEntry.
     */
    final override fun contains(element: E): Boolean = containsEntry(element)

    abstract fun containsEntry(element: Map.Entry<K, V>): Boolean

    /**
     * The cast is unchecked. By default, removal falls back to the base set's removal.
     */
    @Suppress("UNCHECKED_CAST")
    open fun removeEntry(entry: Map.Entry<*, *>): Boolean = super.remove(entry as E)

    /**
     * This is final, so every removal is routed through removeEntry.
     */
    final override fun remove(element: E): Boolean = removeEntry(element)
}
