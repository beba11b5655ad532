/*
 * Collects helpers that share no state: array allocation and clearing, a FIPS gate, and two
 * callback-driven walks over an f_2 array. The FIPS gate branches on the mode and on qz2.a(), and
 * may ask Conscrypt by reflection whether it is a FIPS build. filterEntries and reduceArray pass
 * each present element, its index wrapped as i_2 and the array itself to a callback, then collect
 * or fold the p_2 results. filterEntries can stop early, and reduceArray can walk forwards or
 * backwards.
 */
package app.ads

import com.google.android.gms.internal.ads.qz2
import com.google.android.gms.internal.measurement.e5_2
import com.google.android.gms.internal.measurement.f_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.i_2
import com.google.android.gms.internal.measurement.j_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.p_2
import java.util.logging.Level

object MiscUtils {
    /**
     * Creates an array of nulls whose size is exactly the capacity specified.
     */
    fun createArray(capacity: Int): Array<Any?> {
        // require throws IllegalArgumentException for a negative capacity, so arrayOfNulls never
        // gets a negative size; zero yields an empty array.
        require(capacity >= 0) { "capacity must be non-negative." }
        return arrayOfNulls(capacity)
    }

    /**
     * Clears array positions in the range of [start, end).
     */
    fun fillNulls(array: Array<Any?>, start: Int, end: Int) {
        // When start >= end the loop does nothing; an index outside the array throws
        // ArrayIndexOutOfBoundsException after any earlier slots were already cleared.
        for (i in start until end) {
            array[i] = null
        }
    }

    /**
     * Returns if the algorithm may be used under the current FIPS setting.
     */
    fun checkFipsEnabled(fipsMode: Int): Boolean {
        // Mode 1 returns true only when qz2.a() is false. Any other mode returns true when qz2.a()
        // is false, and otherwise lets Conscrypt's isBoringSslFIPSBuild decide.
        if (fipsMode != 1) {
            if (qz2.a()) {
                // The static method is looked up and invoked by reflection, so Conscrypt is not
                // needed at compile time; any failure, such as the class being absent, is logged
                // at INFO and counted as false.
                val isFipsBuild: Boolean? = try {
                    Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild")
                        .invoke(null) as Boolean?
                } catch (e: Exception) {
                    qz2.a.logp(
                        Level.INFO,
                        "com.google.crypto.tink.config.internal.TinkFipsUtil",
                        "checkConscryptIsAvailableAndUsesFipsBoringSsl",
                        "Conscrypt is not available or does not support checking for FIPS build."
                    )
                    false
                }
                if (!isFipsBuild!!) {
                    return false
                }
            }
            return true
        }
        return !qz2.a()
    }

    fun filterEntries(array: f_2, indexToParsedPredicate: g4_2, indexToParsedInvoker: o_2, includeSparse: Boolean?, stopAtResultWithNegativeTruthness: Boolean?): f_2 {
        val result = f_2()
        // Keys come from array.v() and are cast to Int, so a non-Int key throws
        // ClassCastException.
        for (i in array.v()) {
            val key = i as Int
            // Check if the key corresponds to a defined property in the array
            if (array.z(key)) {
                // Arguments passed to the predicate: element, index and the array itself.
                val value = array.t(key)
                val index = i_2(key.toDouble())
                val currentArray = array
                var s: p_2 = indexToParsedInvoker.a(indexToParsedPredicate, listOf(value, index, currentArray).toTypedArray().toList())

                // Stop the operation if required
                if (s.g() == includeSparse) {
                    // Returning here yields only the entries collected for earlier keys; later
                    // keys are not visited.
                    return result
                }
                // Keep the entry unless a filter value is given and the result does not match it.
                if (stopAtResultWithNegativeTruthness == null || s.g() == stopAtResultWithNegativeTruthness) {
                    // The callback result s is stored under the original key, not the element, so
                    // gaps between keys remain. For example, with the filter true and g() results
                    // true, false, true for keys 0, 1 and 2, keys 0 and 2 are kept.
                    result.y(key, s)
                }
            }
        }
        return result
    }

    fun reduceArray(
        self: f_2,
        indexToParsedReducer: g4_2,
        parameters: ArrayList<p_2>,
        startFromZeroIndex: Boolean
    ): p_2 {

        e5_2.i("reduce", 1, parameters)
        e5_2.j("reduce", 2, parameters)

        // A callback that is not j_2 throws IllegalArgumentException before any element is read.
        when (val callbackfn = indexToParsedReducer.b(parameters[0])) {
            is j_2 -> {
                var accValue: p_2? = null
                when {
                    // With two parameters the second becomes the initial accumulator. With one
                    // parameter and an empty array there is nothing to start from, so it throws.
                    parameters.size == 2 -> {
                        accValue = indexToParsedReducer.b(parameters[1])
                        if (accValue is h_2) {
                            throw IllegalArgumentException("Failed to parse initial value")
                        }
                    }
                    self.p() == 0 -> {
                        throw IllegalStateException("Empty array with no initial value error")
                    }
                }

                val length = self.p()
                var loopStartIndex = if (startFromZeroIndex) {
                    0
                } else {
                    length - 1
                }

                // Going forwards, i runs from 0 up to length - 1; going backwards, from length - 1
                // down to 0.
                var i = loopStartIndex
                val limit = if (startFromZeroIndex) {
                    length - 1
                } else {
                    0
                }
                val step = if (startFromZeroIndex) {
                    1
                } else {
                    -1
                }
                // With no initial value, the first element in walk order seeds the accumulator and
                // is skipped by the loop. For length 3, forwards seeds with t(0) and calls back
                // for 1 and 2; backwards seeds with t(2) and calls back for 1 and 0.
                if (accValue == null) {
                    accValue = self.t(i)
                    i += step
                }

                // The test means i <= limit going forwards and i >= limit going backwards. With an
                // initial value and length 0, forwards gives (-1 - 0) * 1 = -1 and backwards gives
                // (0 - (-1)) * -1 = -1, so no callback runs and the initial value is returned.
                while ((limit - i) * step >= 0) {
                    // Check if the key is associated with an element in the array.
                    if (self.z(i)) {
                        val ti: Double = i.toDouble()
                        val value = self.t(i)

                        accValue = callbackfn.a(
                            indexToParsedReducer,
                            listOf(accValue, value, i_2(ti), self).toTypedArray().toList()
                        )

                        // A failed callback result aborts the reduction.
                        if (accValue is h_2) {
                            throw IllegalStateException("Reduce operation failed")
                        }
                    }

                    i += step
                }
                return accValue!!
            }
            else -> {
                throw IllegalArgumentException("Callback should be a method")
            }
        }
    }
}
