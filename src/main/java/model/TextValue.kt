/*
 * Wraps a string as a TextSource whose equality, hash and text all come from that string alone.
 */
package model

class TextValue(override val value: String) : TextSource {

	override fun equals(other: Any?): Boolean {
		return this === other || other is TextValue && value == other.value
	}

	override fun hashCode(): Int {
		return value.hashCode()
	}

	override fun toString(): String {
		return value
	}
}
