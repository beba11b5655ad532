/*
 * Provides two ConfigProvider and FloatApplier instances plus static helpers for media URIs,
 * kotlin.Result failures, suppressed exceptions, fragment ViewModel lookup and a compact hash
 * table. The file-level suppressions allow use of Result.Failure, which Kotlin does not expose
 * publicly. The table helpers work together. newTableArray picks the narrowest array for a
 * power-of-two size, and getTableEntry and setTableEntry read and write it as unsigned values.
 * findInTable walks chains of 1-based entry indexes kept there and in the low bits of metadata,
 * and unlinks the entry it finds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.util

import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.media2.MediaItem
import app.viewmodel.ViewModelSupport
import com.bumptech.glide.h_2
import com.google.android.gms.internal.ads.iv1
import com.google.android.gms.internal.ads.jc_2
import com.google.android.gms.internal.measurement.gb_2
import kotlin.reflect.KClass
import model.Qualifier
import p.FloatApplier
import p.ValueReader
import q.FloatSource
import q.ReadException

class CollectionHelpers : ConfigProvider, FloatApplier {

    override val config: Any?
        get() {
            val flag = gb_2.y.zza().k()
            return flag
        }

    @Throws(ReadException::class)
    override fun parse(source: FloatSource, scale: Float): Any? = ValueReader.read(source, scale)

    companion object {
        @JvmField
        val CONFIG_PROVIDER = CollectionHelpers()

        @JvmField
        val VALUE_PARSER = CollectionHelpers()

        @JvmStatic
        val Uri?.isMediaUri: Boolean
            get() = this != null && "content" == scheme && MediaStore.AUTHORITY == authority

        @JvmStatic
        fun failure(exception: Throwable): Result.Failure {
            return Result.Failure(exception)
        }

        @JvmStatic
        fun getTableEntry(i: Int, obj: Any?): Int {
            // Stored values read as unsigned: a byte of -56 reads as 200 and a short of -1 reads
            // as 65535. Any other object is cast to IntArray, which throws if it is not one.
            return if (obj is ByteArray) obj[i].toInt() and 255 else if (obj is ShortArray) obj[i].toInt() and 65535 else (obj as IntArray)[i]
        }

        @JvmStatic
        fun newTableArray(i: Int): Any {
            // Accepts only powers of two from 2 to 2^30. The values 0 and 1 are rejected, and so
            // is 3, because its highest one bit is 2.
            if (i < 2 || i > 1073741824 || Integer.highestOneBit(i) != i) {
                throw IllegalArgumentException("must be power of 2 between 2^1 and 2^30: $i")
            }
            // Example: 256 gives a ByteArray, 512 a ShortArray and 131072 an IntArray.
            return if (i <= 256) {
                ByteArray(i)
            } else if (i <= 65536) {
                ShortArray(i)
            } else {
                IntArray(i)
            }
        }

        @JvmStatic
        fun setTableEntry(i: Int, i2: Int, obj: Any?) {
            if (obj is ByteArray) {
                // Narrowing keeps only the low bits, so 200 is stored as -56 and getTableEntry
                // reads it back as 200.
                obj[i] = i2.toByte()
            } else if (obj is ShortArray) {
                obj[i] = i2.toShort()
            } else {
                (obj as IntArray)[i] = i2
            }
        }

        @JvmStatic
        fun findInTable(
            k: Any?,
            v: Any?,
            mask: Int,
            hashTable: Any?,
            metadata: IntArray,
            keys: Array<Any?>,
            values: Array<Any?>?,
        ): Int {
            val newTableHash = jc_2.N(k)
            val slot = newTableHash and mask
            var index = getTableEntry(slot, hashTable)
            // Table entries are 1-based entry indexes, with 0 marking an empty slot, so an empty
            // slot means the key is not found.
            if (index == 0) {
                return -1
            }
            // The low bits of the hash pick the slot, and the high bits are compared with each
            // chained metadata value before h_2.l is called. Example: mask 7 and hash 0x2B give
            // slot 3 and prefix 0x28.
            val hashPrefix = newTableHash and mask.inv()
            var lastIndex = -1
            while (true) {
                val entryIndex = index - 1
                val metadataInt = metadata[entryIndex]
                if ((metadataInt and mask.inv()) == hashPrefix) {
                    val keyEq = h_2.l(k, keys[entryIndex])
                    // A match needs the prefix test to pass and h_2.l to be true for the key, and
                    // also for the value when values is given.
                    if (keyEq && (values == null || h_2.l(v, values[entryIndex]))) {
                        val nextEntry = mask and metadataInt
                        // A head entry is replaced in the table by its successor. Otherwise the
                        // low bits of the predecessor are rewritten to skip it while its prefix
                        // bits stay. The metadata, key and value of the found entry are left as
                        // they were.
                        if (lastIndex == -1) {
                            setTableEntry(slot, nextEntry, hashTable)
                        } else {
                            metadata[lastIndex] = (metadata[lastIndex] and mask.inv()) or (nextEntry and mask)
                        }
                        // Returns the 0-based index into metadata, keys and values.
                        return entryIndex
                    }
                }
                val next = metadataInt and mask
                // A link of 0 ends the chain.
                if (next == 0) {
                    return -1
                }
                index = next
                lastIndex = entryIndex
            }
        }

        @JvmStatic
        fun hashLong(j: Long): Int {
            // XOR folds the high 32 bits into the low 32 before truncation. Example: 1L shl 32
            // gives 1, so values that differ only in their high bits still change the result.
            return (j xor (j ushr 32)).toInt()
        }

        @JvmStatic
        fun throwIfFailed(value: Any?) {
            // Any other value, including null, returns without throwing.
            if (value is Result.Failure) throw value.exception
        }

        @JvmStatic
        fun addSuppressed(
            receiver: Throwable,
            exception: Throwable,
        ) {
            // The method is called reflectively and any Exception is swallowed. A missing method,
            // or an argument that Throwable rejects (such as receiver itself, which arrives
            // wrapped in InvocationTargetException), leaves receiver unchanged.
            try {
                Throwable::class.java
                    .getDeclaredMethod(
                        "addSuppressed",
                        Throwable::class.java,
                    ).invoke(receiver, exception)
            } catch (execption: Exception) {
                // Ignored when addSuppressed cannot be invoked.
            }
        }

        @JvmStatic
        fun Fragment.getViewModel(
            key: Qualifier?,
            state: (() -> Any?)?,
            owner: () -> Any?,
            clazz: KClass<out ViewModel>,
            parameters: (() -> Any?)?,
        ): ViewModel =
            ViewModelSupport.getViewModel(iv1.b(this), key, state, owner, clazz, parameters)
    }
}
