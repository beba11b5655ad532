package app.spankbang

/**
 * The page's stream data object: each quality key ("240p", "720p", "4k", ...) maps to a list of
 * links; other keys hold other values.
 */
class SpankBangResponse : HashMap<String, Any?>()
