package app.download.event

import network.NetworkStatus

/**
 * Carries the new network status. The property name keeps its spelling as declared.
 */
class NetworkStatusEvent(val newtWorkStatus: NetworkStatus)
