package app.download.event

/**
 * Posted when back is pressed while the browser tab shows the home page.
 */
class BackPressedOnHomeEvent
