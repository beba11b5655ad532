package app.logger

/**
 * Base class for loggers.
 */
abstract class Logger(val level: LogLevel = LogLevel.INFO) {

    /** Log `msg` at `LogLevel.DEBUG`. */
    fun logDebug(msg: String) {
        log(msg, LogLevel.DEBUG)
    }

    /** Log `msg` if `lvl` is at or above this logger's level. */
    fun log(msg: String, lvl: LogLevel) {
        if (isLoggable(lvl)) {
            write(msg, lvl)
        }
    }

    /**
     * True when lvl ranks at or above level in LogLevel's ordering. With the default INFO level,
     * lower levels are dropped.
     */
    fun isLoggable(lvl: LogLevel): Boolean = level <= lvl

    /** Do log the message `msg` at the given level. Called by `log` once `isLoggable` returned `true`. */
    abstract fun write(msg: String, lvl: LogLevel)

}
