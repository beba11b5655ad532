package app.event

/**
 * Posted after a tab history row is written, so the tab list reloads.
 */
class HistoryUpdatedEvent
