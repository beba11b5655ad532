package app.download.event

/**
 * Posted when a back press is left to the home screen, which then asks for a second press to exit.
 */
class ExitConfirmEvent
