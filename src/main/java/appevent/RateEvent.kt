package appevent

/**
 * Asks the home screen to count one more played video toward the rating prompt.
 */
class RateEvent
