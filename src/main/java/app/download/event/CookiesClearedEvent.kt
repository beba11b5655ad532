package app.download.event

/**
 * Posted after the cookies are cleared in the settings, so open web views drop their cache.
 */
class CookiesClearedEvent
