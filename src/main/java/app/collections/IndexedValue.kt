package app.collections

/**
 * Data class for storing a value and its index in a collection.
 *
 * @param index the index of the value in the collection.
 * @param value the value stored at the specified index.
 */
public data class IndexedValue<out T>(public val index: Int, public val value: T)
