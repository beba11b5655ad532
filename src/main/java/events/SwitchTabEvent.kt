package events

/**
 * Asks the home screen to show the browser tab.
 */
class SwitchTabEvent
