/*
 * Predicate matching strings equal to the ref's value at call time.
 */
package app.extractor

import kotlin.jvm.internal.Ref

internal class TargetEqualsLambda(private val target: Ref.ObjectRef<String>) : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        return it == target.element
    }
}
