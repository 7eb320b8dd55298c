/*
 * Exposes the device's network availability as LiveData, active only while it has observers. On
 * activation it registers a connectivity callback and at once sets a status from the current
 * offline check. After that, available and lost events post updates. On deactivation it
 * unregisters the callback and clears the value.
 */
package com.pelratra.android.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import com.pelratra.android.core.command.DistinctLiveData
import com.pelratra.android.core.connectivity.NetworkUtils

/**
 * This class observes the device's network availability.
 * It listens to the [ConnectivityManager] status updates while it has active observers.
 */
class NetworkStatusLiveData(private val context: Context) : DistinctLiveData<NetworkStatusLiveData.NetworkStatus>() {

    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // postValue is used because connectivity callbacks arrive off the main thread.
            postValue(NetworkStatus.AVAILABLE)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            postValue(NetworkStatus.UNAVAILABLE)
        }
    }

    override fun onActive() {
        super.onActive()
        NetworkUtils.getConnectivityManager(context)?.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
        // Sets the status synchronously, so observers get a value before any callback fires, even
        // when no connectivity manager is found.
        value = if (NetworkUtils.deviceIsOffline(context)) {
            NetworkStatus.UNAVAILABLE
        } else {
            NetworkStatus.AVAILABLE
        }
    }

    override fun onInactive() {
        super.onInactive()
        NetworkUtils.getConnectivityManager(context)?.unregisterNetworkCallback(networkCallback)
        // Clearing to null means the next activation starts from a fresh check and not a stale
        // status.
        value = null
    }

    enum class NetworkStatus {
        AVAILABLE, UNAVAILABLE
    }
}
