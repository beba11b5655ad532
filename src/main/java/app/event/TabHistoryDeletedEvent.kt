package app.event

/**
 * Posted when the last tab is reset to the home page; id is that tab's history id.
 */
class TabHistoryDeletedEvent(val id: Long)
