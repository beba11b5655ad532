/*
 * Caches each KClass's Java name in a concurrent map so repeated lookups reuse the stored string.
 */
package typecache

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

private val classNameCache = ConcurrentHashMap<KClass<*>, String>()

fun KClass<*>.getFullName(): String {
    var name = classNameCache[this]
    if (name == null) {
        name = java.name
        classNameCache[this] = name
    }
    return name
}
