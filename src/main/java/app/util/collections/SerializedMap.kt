package app.util.collections

import java.io.Externalizable
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput

/**
 * Specialized [Externalizable] replacement object for serializing maps.
 */
internal class SerializedMap() : Externalizable {

    /**
     * Creates a replacement object for serializing maps.
     *
     * @param map the map object to be serialized.
     */
    constructor(map: Map<*, *>) : this() {
        this.map = map
    }

    /**
     * The map object to be serialized.
     */
    var map: Map<*, *> = emptyMap<Any?, Any?>()

    /**
     * Reconstructs the map object from the serialized data.
     */
    override fun readExternal(input: ObjectInput) {
        // The stream starts with one flag byte that must be zero; any other value is rejected
        // rather than read in an unknown layout.
        val flags = input.readByte().toInt()
        if (flags != 0) throw InvalidObjectException("Unsupported flags value: $flags")
        val size = input.readInt()
        // A negative count is rejected before it is used as the builder's capacity.
        if (size < 0) throw InvalidObjectException("Illegal size value: $size.")
        val builder = MapBuilder<Any?, Any?>(size)
        repeat(size) {
            val key = input.readObject()
            val value = input.readObject()
            builder[key] = value
        }
        builder.build()
        map = builder
    }

    /**
     * Saves the map object to the serialization stream.
     */
    override fun writeExternal(output: ObjectOutput) {
        // Flag byte, then size, then key/value pairs: the same order readExternal reads them.
        output.writeByte(0)
        output.writeInt(map.size)
        for ((key, value) in map) {
            output.writeObject(key)
            output.writeObject(value)
        }
    }

    companion object

    /**
     * Java serialization returns this result in place of the wrapper, so readers receive the
     * rebuilt map itself.
     */
    private fun readResolve(): Any {
        return map
    }
}
