/*
 * Orders values by their own compareTo; reversed() returns the ReverseOrderComparator singleton
 * instead of a new wrapper.
 */
package comparators

import java.util.Comparator

object NaturalOrderComparator : Comparator<Comparable<Any>> {

	override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int =
			a.compareTo(b)

	override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
