package app.download.event

/**
 * Posted when back is pressed while the browser tab shows a web page.
 */
class BackPressedOnWebEvent
