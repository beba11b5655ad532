/*
 * A mutable set whose elements are the keys of a MapBuilder. Lookups, size, iteration and removal
 * go straight to the backing map's key operations, while bulk changes reuse AbstractMutableSet
 * after checkIsMutable. Serialization goes through writeReplace, which only goes ahead once the
 * backing map reports read-only.
 */
package app.util.collections

import java.io.NotSerializableException
import java.io.Serializable

internal class SerializedSet<E> : AbstractMutableSet<E>, Serializable {

    internal val backing: MapBuilder<E, *>

    /**
     * Constructs an empty set.
     */
    constructor() : this(MapBuilder<E, Any?>())

    /**
     * Constructs an empty set with the specified [initialCapacity].
     */
    constructor(initialCapacity: Int) : this(MapBuilder<E, Any?>(initialCapacity))

    /**
     * The set keeps this builder rather than a copy, so changes made through either one are seen
     * by both.
     */
    constructor(backing: MapBuilder<E, *>) {
        this.backing = backing
    }

    @Throws(NotSerializableException::class)
    private fun writeReplace(): Any {
        if (!this.backing.isReadOnly) throw NotSerializableException(
            "The set cannot be serialized while it is being built."
        )
        return SerializedCollection(this, 1)
    }

    override fun addAll(elements: Collection<E>): Boolean {
        this.backing.checkIsMutable()
        return super.addAll(elements)
    }

    override fun iterator(): MutableIterator<E> {
        return MapBuilder.KeysIterator(this.backing)
    }

    override fun remove(element: E): Boolean {
        this.backing.checkIsMutable()
        val index = this.backing.findKey(element)
        // Only a non-negative index from findKey leads to removeKeysAt; any negative result
        // returns false without changing the set.
        return if (index >= 0) {
            this.backing.removeKeysAt(index)
            true
        } else false
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        this.backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        this.backing.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun add(element: E): Boolean {
        val index = this.backing.putKey(element)
        // add reports true only for a non-negative index from putKey.
        return index >= 0
    }

    override fun clear() {
        this.backing.clear()
    }

    override fun contains(element: E): Boolean {
        return this.backing.containsKey(element)
    }

    override val size: Int
        get() = this.backing.size

    override fun isEmpty(): Boolean {
        return this.backing.isEmpty()
    }
}
