/*
 * Bundles small implementations for bitmap allocation and release, object creation for pools,
 * MediaMetadataRetriever setup, analytics component lookup and measurement value suppliers,
 * together with static helpers. Those helpers look up a DownloadState, imitate typeface styles on
 * a Paint, and launch ad intents. The instance methods share no state beyond type. On the launch
 * path, openGmsgIntent either reuses the Intent it is given or builds one from the URL, MIME type,
 * package, component and flags, then calls launchIntent, which starts it and reports to the
 * listeners.
 */
package app.media

import adlaunch.LaunchListener
import adlaunch.LaunchResultListener
import adlaunch.LauncherIntentInfo
import adsclient.AdClientLog
import adsconfig.AdConfig
import adsinternal.AdServices
import adsutil.AdDebugLog
import adsutil.AdUtils
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import bitmaps.BitmapAllocator
import callbacks.BitmapCallback
import com.google.android.gms.internal.ads.zzbep
import com.google.android.gms.internal.measurement.zzmz
import com.google.android.gms.internal.measurement.zznk
import com.google.android.gms.internal.measurement.zznx
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import components.ComponentFactory
import containers.ComponentContainer
import digest.DigestContainer
import pooling.PoolEntry
import retriever.ByteBufferDataSource
import retriever.ObjectFactory
import retriever.RetrieverInitializer
import slideshow.download.DownloadState
import suppliers.SlotMapper
import suppliers.ValueSupplier
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

// One implementation shared by several interfaces; `type` selects the behaviour where it differs.
class MultiTypeFactory(val type: Int) : BitmapAllocator, BitmapCallback, ComponentFactory, RetrieverInitializer,
    ObjectFactory, ValueSupplier, SlotMapper {
    override fun onBitmap(source: BitmapCallback, bitmap: Bitmap) {
    }

    override fun onCleared() {
    }

    /**
     * Every request allocates a new bitmap, so nothing is pooled or reused.
     */
    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun release(bitmap: Bitmap) {
        // After recycle the bitmap's pixels are freed, and the caller must not draw it again.
        bitmap.recycle()
    }

    /**
     * Type 3 yields a fresh PoolEntry, and every other type yields a DigestContainer around a new
     * SHA-256 MessageDigest. Java platforms must provide SHA-256, so the wrapped exception is not
     * expected to occur.
     */
    override fun create(): Any {
        return when (type) {
            3 -> PoolEntry()
            else -> {
                try {
                    DigestContainer(MessageDigest.getInstance("SHA-256"))
                } catch (e: NoSuchAlgorithmException) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    /**
     * Type 14 reads media from a ByteBuffer, and every other type expects a ParcelFileDescriptor;
     * a source of the wrong class throws ClassCastException.
     */
    override fun initialize(retriever: MediaMetadataRetriever, source: Any) {
        when (type) {
            14 -> {
                val buffer = source as ByteBuffer
                retriever.setDataSource(ByteBufferDataSource(buffer))
            }

            else -> retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun getComponents(container: ComponentContainer): Any? {
        // Delegates to the analytics registrar's component lambda with the container it receives.
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    /**
     * Same as get: a new bitmap each time, and its contents are not cleared.
     */
    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun trimMemory(level: Int) {
    }

    override fun clearMemory() {
    }

    /**
     * Always reports no mapping.
     */
    override fun mapToSlot(first: String, second: String): String? {
        return null
    }

    /**
     * Types 18 to 28 each read a different static value, and any other type falls back to
     * zzmz.zzq(). Only type 20 converts its result to Int.
     */
    override fun get(): Any? {
        return when (type) {
            18 -> zznx.zzc()
            19 -> zznx.zza()
            20 -> zzmz.zzaf().toInt()
            21 -> zzmz.zzay()
            22 -> zzmz.zzy()
            23 -> zzmz.zzb()
            24 -> zzmz.zzr()
            25 -> zznk.zzc()
            26 -> zzmz.zzo()
            27 -> zzmz.zzs()
            28 -> zzmz.zzam()
            else -> zzmz.zzq()
        }
    }

    companion object {
        @JvmStatic
        fun findByValue(i: Int): DownloadState? {
            for (state in DownloadState.values()) {
                if (state.value == i) {
                    return state
                }
            }
            return null
        }

        @JvmStatic
        fun applyTypeface(paint: Paint, typeface: Typeface) {
            // Keeps the style bits the paint's current typeface has but the new one lacks, with no
            // current typeface counting as 0. For example, a current bold-italic style (3) and a
            // new bold typeface (1) give 3 and not 1 = 2, so only italic is imitated.
            val style: Int =
                (paint.typeface?.style ?: 0) and (typeface.style.inv())
            if (style and 1 != 0) {
                paint.isFakeBoldText = true
            }
            if (style and 2 != 0) {
                // A negative skew slants glyphs to the right, imitating italic.
                paint.textSkewX = -0.25f
            }
            paint.setTypeface(typeface)
        }

        @JvmStatic
        fun launchIntent(
            context: Context?,
            intent: Intent?,
            listener: LaunchListener?,
            resultListener: LaunchResultListener?,
            useDataUri: Boolean
        ): Boolean {
            var result: Int
            // On the data-URI path, the intent's data is opened through openUri and the result
            // code goes to resultListener. The function returns true only when that code is 5, and
            // a missing activity sets the code to 6.
            if (useDataUri) {
                val uri = intent!!.data
                try {
                    val api = AdServices.instance.utilities
                    result = AdUtils.openUri(context, uri)
                    if (listener != null) {
                        listener.onLaunched()
                    }
                } catch (e: ActivityNotFoundException) {
                    AdClientLog.warn(e.message)
                    result = 6
                }
                if (resultListener != null) {
                    resultListener.onResultCode(result)
                }
                return result == 5
            }
            // On this path onLaunched runs before onLaunchResult(true). Only
            // ActivityNotFoundException is caught, and it reports false.
            try {
                AdDebugLog.log("Launching an intent: " + intent!!.toURI())
                val api2 = AdServices.instance.utilities
                AdUtils.startActivity(
                    context,
                    intent
                )
                if (listener != null) {
                    listener.onLaunched()
                }
                if (resultListener != null) {
                    resultListener.onLaunchResult(true)
                }
                return true
            } catch (e2: ActivityNotFoundException) {
                AdClientLog.warn(e2.message)
                if (resultListener != null) {
                    resultListener.onLaunchResult(false)
                }
                return false
            }
        }

        @JvmStatic
        fun openGmsgIntent(
            context: Context?,
            info: LauncherIntentInfo?,
            listener: LaunchListener?,
            resultListener: LaunchResultListener?
        ): Boolean {
            // Stays 0 when the flags text does not parse, so addFlags then adds nothing.
            var i = 0
            if (info == null) {
                AdClientLog.warn("No intent data for launcher overlay.")
                return false
            }
            zzbep.zza(context)
            val launchAsDataUri: Boolean = info.launchAsDataUri
            var intent: Intent? = info.intent
            // A supplied intent is launched as it is, skipping the URL, package, component and
            // flags handling below.
            if (intent != null) {
                return launchIntent(context, intent, listener, resultListener, launchAsDataUri)
            }
            intent = Intent()
            if (TextUtils.isEmpty(info.url)) {
                AdClientLog.warn("Open GMSG did not contain a URL.")
                return false
            }
            if (!TextUtils.isEmpty(info.mimeType)) {
                intent.setDataAndType(Uri.parse(info.url), info.mimeType)
            } else {
                intent.setData(Uri.parse(info.url))
            }
            intent.setAction("android.intent.action.VIEW")
            if (!TextUtils.isEmpty(info.packageName)) {
                intent.setPackage(info.packageName)
            }
            if (!TextUtils.isEmpty(info.componentName)) {
                // The component is split at the first slash into package and class, so
                // "pkg/pkg.Main" becomes setClassName("pkg", "pkg.Main"); text without a slash
                // gives one part and aborts the launch.
                val split: Array<String> =
                    info.componentName.split("/", limit = 2).toTypedArray()
                if (split.size < 2) {
                    AdClientLog.warn("Could not parse component name from open GMSG: " + info.componentName)
                    return false
                }
                intent.setClassName(split[0], split[1])
            }
            if (!TextUtils.isEmpty(info.flags)) {
                try {
                    // Parsed as a decimal Int, so hex text such as "0x10" fails and leaves i at 0.
                    i = info.flags.toInt()
                } catch (e: NumberFormatException) {
                    AdClientLog.warn("Could not parse intent flags.")
                }
                intent.addFlags(i)
            }
            // The second config flag is checked only when the first is false, so at most one of
            // the two branches changes the intent.
            if (AdConfig.instance.flags.zza(zzbep.zzeA) as Boolean) {
                intent.addFlags(268435456)
                intent.putExtra("android.support.customtabs.extra.user_opt_out", true)
            } else if (AdConfig.instance.flags.zza(zzbep.zzez) as Boolean) {
                val api = AdServices.instance.utilities
                AdUtils.decorateIntent(
                    context,
                    intent
                )
            }
            return launchIntent(context, intent, listener, resultListener, launchAsDataUri)
        }
    }
}
