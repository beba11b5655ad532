package app.event

/**
 * Posted after tabs are added or removed, so the tab count is read again.
 */
class TabsChangedEvent
