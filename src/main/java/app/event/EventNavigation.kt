package app.event

/**
 * Pairs a navigation action with the timestamp supplied by the caller.
 */
class EventNavigation(val timestamp: Long, val action: NavigationAction) {
    enum class NavigationAction {
        BACK, FORWARD, HOME, REFRESH, ADD_TAB
    }
}
