/*
 * Builds a ConnectViewModel with the application and listener for any requested class that
 * ConnectViewModel can be assigned to, including supertypes such as ViewModel; every other class
 * throws IllegalArgumentException.
 */
package app.connect

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ConnectViewModelFactory(val app: Application, val callback: ConnectionListener) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ConnectViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ConnectViewModel(app, callback) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
