package app.belrito.pin

/**
 * Writes one PIN digit as its decimal text.
 */
object IntToStringFormatter : (Int) -> CharSequence {
    /**
     * Any Int prints as it is: 7 gives "7", and 12 gives "12".
     */
    override fun invoke(digit: Int): CharSequence = digit.toString()
}
