/*
 * The kind of network the device is on: Wi-Fi, mobile data, or none.
 */
package app.download.event

enum class NetworkStatus {
    NETWORK_STATUS_WIFI,
    NETWORK_STATUS_MOBILE,
    NETWORK_STATUS_NOT_CONNECTED
}
