/*
 * Supplies the Cast framework's configuration: a fixed receiver application ID, media options with
 * a default notification setup, and the reconnection service turned on.
 */
package com.bravovik.remoteforvizio.googlecast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        return CastOptions.Builder()
                .setReceiverApplicationId("CC1AD845")
                .setCastMediaOptions(
                        CastMediaOptions.Builder()
                                .setNotificationOptions(
                                    NotificationOptions.Builder()
                                        .build()
      ).build())
      .setEnableReconnectionService(true)
      .build()
    }

    /**
     * Null is returned rather than an empty list, so no extra session providers are supplied.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}
