package app.belrito.pin

/**
 * The private folder reads its files through the private-files repository.
 */
typealias MediaLoader = app.privatefiles.MediaRepository
