/*
 * Wraps one NetworkStatus value, exposed as newtWorkStatus, nothing else.
 */
package app.download.event


class NetworkStatusEvent(val newtWorkStatus: NetworkStatus)
