package app.event

/**
 * Posted after the desktop-site setting is toggled, so open tabs apply the new mode.
 */
class DesktopSiteChangedEvent
