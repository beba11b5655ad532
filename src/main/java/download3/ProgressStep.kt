package download3

/**
 * The step a long running job has reached; FORCE_STOP marks a job cancelled by the user.
 */
enum class ProgressStep {
    START,
    PROGRESS,
    COMPLETE,
    /**
     * Set only when the user cancels, so a stopped job is not read as COMPLETE.
     */
    FORCE_STOP
}
