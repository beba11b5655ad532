package app.prefs

/**
 * The default PIN is four zeros, which privatePassword returns when nothing is stored.
 */
class PinState(val pin: List<Int> = listOf(0, 0, 0, 0))
