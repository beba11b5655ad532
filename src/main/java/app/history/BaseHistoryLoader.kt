package app.history

/**
 * Common base of the repositories that read and write the app database.
 */
abstract class BaseHistoryLoader
