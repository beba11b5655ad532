package app.prefs

/**
 * The default PIN is four zeros, which getSavedPin returns when nothing is stored.
 */
class PinState(val digits: List<Int> = listOf(0, 0, 0, 0))
