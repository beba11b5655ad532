/*
 * Serves as an empty callback where an action must be passed.
 */
package app.library.jobs

/**
 * Does nothing.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
