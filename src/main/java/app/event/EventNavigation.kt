package app.event

/**
 * Pairs a navigation action with the id of the tab it is meant for.
 */
class EventNavigation(val uniId: Long, val action: NavigationAction) {
    enum class NavigationAction {
        BACK, FORWARD, HOME, REFRESH, ADD_TAB
    }
}
