package app.sessions

/**
 * Data class for wrapping [DataCollectionState] of each data collector to define their
 * collection status.
 */
internal data class DataCollectionStatus(
    val performance: DataCollectionState = DataCollectionState.COLLECTION_ENABLED,
    val crashlytics: DataCollectionState = DataCollectionState.COLLECTION_ENABLED,
    val sessionSamplingRate: Double = 1.0
)
