/*
 * Turns a connectivity broadcast into a NetworkStatus and posts it on the default EventBus as a
 * NetworkStatusEvent. The receiver reads the current active network and reduces it to one of the
 * ConnectivityManager TYPE constants or -1. It then maps that value to mobile, wifi or not
 * connected. Nothing happens when the context is null.
 */
package com.dorvetor.videodownloader.module.networkconnectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import app.download.event.NetworkStatusEvent
import app.concurrent.debug
import app.download.event.NetworkStatus
import app.download.event.NetworkStatus.NETWORK_STATUS_MOBILE
import app.download.event.NetworkStatus.NETWORK_STATUS_NOT_CONNECTED
import app.download.event.NetworkStatus.NETWORK_STATUS_WIFI
import org.greenrobot.eventbus.EventBus

class NetworkChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        context?.let {
            val connectivityManager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val connectivityType: Int
            val networkStatus: NetworkStatus

            // Below API 23 the deprecated NetworkInfo type is read. Any type other than mobile,
            // wifi or ethernet, and a missing active network, both become -1.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                @Suppress("DEPRECATION") val activeNetwork: NetworkInfo? =
                    connectivityManager.activeNetworkInfo
                connectivityType = activeNetwork?.let {
                    when (it.type) {
                        ConnectivityManager.TYPE_MOBILE -> ConnectivityManager.TYPE_MOBILE
                        ConnectivityManager.TYPE_WIFI -> ConnectivityManager.TYPE_WIFI
                        ConnectivityManager.TYPE_ETHERNET -> ConnectivityManager.TYPE_ETHERNET
                        else -> -1
                    }
                } ?: -1
            } else {
                // Option for Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                val connection = connectivityManager.activeNetwork
                val netWorkCapability =
                    connection?.let { connectivityManager.getNetworkCapabilities(it) }

                // Wifi is tested first, so a network that reports both wifi and cellular
                // transports counts as wifi. No active network, or no capabilities for it, gives
                // -1.
                connectivityType = when {
                    netWorkCapability == null -> -1
                    netWorkCapability.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        ConnectivityManager.TYPE_WIFI
                    }
                    netWorkCapability.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        ConnectivityManager.TYPE_MOBILE
                    }
                    netWorkCapability.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                        ConnectivityManager.TYPE_ETHERNET
                    }
                    else -> -1
                }
            }

            networkStatus = when (connectivityType) {
                ConnectivityManager.TYPE_MOBILE -> {
                    NETWORK_STATUS_MOBILE
                }
                ConnectivityManager.TYPE_WIFI -> {
                    NETWORK_STATUS_WIFI
                }
                // Ethernet is reported with the wifi status, so subscribers cannot tell the two
                // apart.
                ConnectivityManager.TYPE_ETHERNET -> {
                    NETWORK_STATUS_WIFI
                }
                else -> {
                    NETWORK_STATUS_NOT_CONNECTED
                }
            }

            debug("Network change $networkStatus")
            // The status is computed and logged for every intent, but only a CONNECTIVITY_ACTION
            // broadcast is posted. Any other action delivered to this receiver reaches no
            // subscriber.
            if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                EventBus.getDefault().post(NetworkStatusEvent(networkStatus))
            }
        }
    }
}
