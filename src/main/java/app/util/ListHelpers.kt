/*
 * Adds elements only when no match is found, skipping null elements while scanning.
 */
package app.util

import app.concurrent.SizeMatchPredicate
import app.media2.MediaItem

fun <T> ArrayList<T>.addIfAbsent(next: T, comparator: ((T) -> Boolean?)) {
    var exists = false
    indices.forEach {
        val data = getOrNull(index = it) ?: return@forEach
        // A null comparator result counts as no match; for example, list [a, b], next c,
        // comparator false for both: c is added.
        if (comparator(data) == true || data == next) exists = true
    }
    if (!exists) add(next)
}

fun ArrayList<MediaItem>.addFirstIfAbsent(next: MediaItem, comparator: ((MediaItem) -> Boolean?)) {
    var exists = false
    indices.forEach {
        val data = getOrNull(index = it) ?: return@forEach
        if (comparator(data) == true || data == next) exists = true
    }
    // Same test as addIfAbsent, but a new item goes to index 0.
    if (!exists) add(0, next)
}

fun ArrayList<MediaItem>.addAllUnique(next: ArrayList<MediaItem>) {
    next.forEach { data ->
        if (anyMatch(SizeMatchPredicate(data)).not())
            add(data)
    }
}

fun <T> ArrayList<T>.anyMatch(transformer: (T) -> Boolean): Boolean =
    firstOrNull { transformer(it) } != null
