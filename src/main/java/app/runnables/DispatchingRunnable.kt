package app.runnables

import actions.ActionRef
import adapters.MediaAdapter
import android.content.Context
import android.content.SharedPreferences
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.net.Uri
import android.os.Process
import android.os.StrictMode
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reddot.RedDotRegistry
import app.ui.dialogs.NicknameDialog
import app.ui.dialogs.QuickInputDialog
import appcheck.AppCheckController
import appcheck.AppCheckLogger
import appcheck.AppCheckToken
import callbacks.TaskCallback
import com.bumptech.glide.f
import com.google.android.gms.common.internal.J_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.bravovik.remoteforvizio.App
import com.bravovik.remoteforvizio.R
import com.bravovik.remoteforvizio.instructionsnew.InstructionsActivityNew
import com.bravovik.remoteforvizio.learnmore.LearnMoreActivityNew
import com.bravovik.remoteforvizio.onlinecontainer.features.touchpad.TouchPadSurfaceView
import com.bravovik.remoteforvizio.topbar.TopBarView
import com.bravovik.remoteforvizio.topstrip.top.TopStripView
import common.CastSessionListener
import common.StringJoiner
import components.DeferredProvider
import components.LazySet
import concurrent.PriorityThreadFactory
import concurrent.ResultFuture
import concurrent.SerialExecutor
import crash.ReportDispatcher
import databinding.DialogQuickInputBinding
import databinding.FragmentTouchPadControllerBinding
import databinding.MediaListBinding
import display.ScreenUtils
import enums.EnumOrdinals
import ext.ArrayUtils
import ext.Utils
import features.Feature
import inject.DeferredHandler
import inject.Provider
import java.io.UnsupportedEncodingException
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import layout.ConstraintUtils
import logging.LogTags
import media.MediaCallback
import media.MediaState
import org.json.JSONObject
import runtime.TransportImpl
import runtime.TransportRuntime
import tasks.TrustedVeryLightExecutorTask
import touch.PressEffectTouchListener
import touchpad.TouchPadController
import transport.Priority
import updates.UpdatesRegistry
import workers.dispatch.DispatchRunnable

/**
 * Generic runnable dispatcher.
 * This class serves as a central point for executing various kinds of tasks.
 * It delegates the `run` logic to external handlers based on the provided [taskId].
 *
 * @property taskId Identifier for the specific task to execute.
 * @property parameter1 Associated object instance for the task context (handler).
 * @property parameter2 Additional parameter for the task (e.g., a Runnable callback).
 */
class DispatchingRunnable(
    val taskId: Int, val parameter1: Any?, val parameter2: Any?
) : Runnable {

    /**
     * The integer taskId selects one branch, and each branch casts parameter1 and parameter2 to
     * the types it expects. A mismatched pair fails with ClassCastException. Any id not listed
     * falls to the profile installer branch.
     */
    override fun run() {
        when (taskId) {
            24 -> {
                val networkTypeObserver = parameter1 as NetworkTypeObserver
                val listener = parameter2 as NetworkTypeObserver.Listener
                NetworkTypeObserver.a(networkTypeObserver, listener)
            }
            27 -> {
                val audioSinkListener = parameter1 as AudioSink.Listener
                val audioTrackConfig = parameter2 as AudioSink.AudioTrackConfig
                DefaultAudioSink.b(audioSinkListener, audioTrackConfig)
            }
            23 -> {
                val player = parameter1 as SimpleBasePlayer
                val listenerSet = parameter2 as MediaState
                SimpleBasePlayer.p(player, listenerSet)
            }

            28 -> {
                SphericalGLSurfaceView.b(
                    parameter1 as SphericalGLSurfaceView, parameter2 as SurfaceTexture
                )
            }

            26 -> {
                val eventDispatcher = parameter1 as AudioRendererEventListener.EventDispatcher
                val audioFormat = parameter2 as String
                AudioRendererEventListener.EventDispatcher.l(eventDispatcher, audioFormat)
            }

            25 -> Util.b(parameter1 as MediaCallback, parameter2 as MediaState)

            22 -> {
                val dispatchQueue = parameter1 as DispatchQueue
                val queueTask = parameter2 as Runnable
                DispatchQueue.a(dispatchQueue, queueTask)
            }

            21 -> {
                val fontCallback = parameter1 as ResourcesCompat.FontCallback
                val typeface = parameter2 as Typeface
                ResourcesCompat.FontCallback.a(fontCallback, typeface)
            }

            20 -> {
                val viewTransition = parameter1 as ViewTransition
                @Suppress("UNCHECKED_CAST")
                val views = parameter2 as Array<View>
                ViewTransition.a(viewTransition, views)
            }

            19 -> {
                val trustedWebActivityServiceConnectionPool =
                    parameter1 as TrustedWebActivityServiceConnectionPool
                val uri = parameter2 as Uri
                TrustedWebActivityServiceConnectionPool.a(
                    trustedWebActivityServiceConnectionPool, uri
                )
            }

            18 -> {
                val forcedSender = parameter1 as ReportDispatcher
                val forcedSenderLatch = parameter2 as CountDownLatch
                try {
                    // Any exception raised in this block is swallowed, so a failed upload never
                    // skips the countDown below.
                    val transport = forcedSender.transport
                    val priority = Priority.HIGHEST
                    if (transport is TransportImpl) {
                        val transportContext = transport.transportContext.withPriority(priority)
                        // Only a TransportImpl can be uploaded. Its context is copied with HIGHEST
                        // priority so this upload runs ahead of queued work.
                        TransportRuntime.getInstance().uploader.upload(transportContext, 1)
                    } else {
                        val tag = LogTags.tagFor("ForcedSender")
                        // Level 5 is Log.WARN. The warning is built only when that level is
                        // enabled for the tag.
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(
                                tag, String.format(
                                    "Expected instance of `TransportImpl`, got `%s`.", transport
                                )
                            )
                        }
                    }
                } catch (ignored: Exception) {
                }
                // This runs on success, on failure and for non-TransportImpl transports alike, so
                // a thread waiting on the latch is always released.
                forcedSenderLatch.countDown()
            }

            17 -> {
                val activity = parameter1 as LearnMoreActivityNew
                val bannerId = parameter2 as String
                val adsContainer = activity.requireBinding().adsContainer as FrameLayout
                activity.bannerAd = f.G(activity, adsContainer, bannerId, null, 24)
            }

            16 -> {
                val activity = parameter1 as InstructionsActivityNew
                val bannerId = parameter2 as String
                val binding = activity.binding
                activity.bannerAd = f.G(activity, binding.adsContainer, bannerId, null, 24)
            }

            15 -> {
                val binding = parameter1 as InstructionsActivityNew
                val iv = parameter2 as View
                // The view fades out only if its tag is not already in shownTags.
                if (!ArrayUtils.contains(binding.shownTags, iv.tag)) {
                    Utils.fadeOut(iv, 300L, null, 0, 6)
                }
            }

            14 -> {
                val latch = parameter1 as SerialExecutor
                val task = parameter2 as Runnable
                val semaphore = latch.semaphore
                // The permit is released and the next task scheduled in finally, so a task that
                // throws cannot stall the serial queue.
                try {
                    task.run()
                } finally {
                    semaphore.release()
                    latch.scheduleNext()
                }
            }

            13 -> {
                val task = parameter1 as Callable<*>
                val trustedExecutor = parameter2 as TrustedVeryLightExecutorTask<*>
                // Exceptions from the Callable go to the future rather than up the executing
                // thread, so callers see them through the future.
                try {
                    val result = task.call()
                    @Suppress("UNCHECKED_CAST")
                    (trustedExecutor.future as ResultFuture<in Any?>).set(result)
                } catch (exception: Exception) {
                    @Suppress("UNCHECKED_CAST")
                    (trustedExecutor.future as ResultFuture<in Any?>).setException(exception)
                }
            }

            12 -> {
                val threadExecutor = parameter1 as PriorityThreadFactory
                val task = parameter2 as Runnable
                // Priority and StrictMode policy are applied to the current thread before the task
                // runs, so they cover all of the task's work. A null policy leaves the thread's
                // existing policy in place.
                Process.setThreadPriority(threadExecutor.priority)
                val policy = threadExecutor.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                task.run()
            }

            11 -> {
                val recyclerView = parameter1 as RecyclerView
                val dialog = parameter2 as NicknameDialog
                val availableWidth =
                    recyclerView.width - (dialog.context.resources.getDimensionPixelSize(R.dimen.dialog_dim_horizontal) * 2)
                val itemSpacing = dialog.context.resources.getDimensionPixelSize(R.dimen.dp8)
                // For example, width 1000 px with a 40 px horizontal dimension leaves 920. With an
                // 8dp spacing of 24 px that gives 38 columns. maxOf keeps at least one column when
                // the width is still zero or very small.
                val numberOfColumns = maxOf(1, availableWidth / itemSpacing)
                recyclerView.layoutManager = GridLayoutManager(dialog.context, numberOfColumns)
                recyclerView.adapter = dialog.adapter
                recyclerView.setHasFixedSize(true)
                Utils.fadeIn(15, 0L, recyclerView, null)
            }

            10 -> {
                val dialog = parameter1 as QuickInputDialog
                val completion = parameter2 as Runnable
                (dialog.binding as DialogQuickInputBinding).inputET.inputType = 524432
                val inputET = (dialog.binding as DialogQuickInputBinding).inputET
                // Focus handling is posted 200 ms later. The completion below runs first, without
                // waiting for it.
                inputET.postDelayed(DispatchRunnable(inputET, 1), 200)
                completion.run()
            }

            9 -> {
                val exceptionCodeMapper = parameter1 as LazySet
                val task = parameter2 as Provider
                // The check and the add happen under one lock, so a provider is either queued
                // while values is null or resolved with get() into the live set, never lost
                // between the two.
                synchronized(exceptionCodeMapper) {
                    val currentTasks = exceptionCodeMapper.values
                    if (currentTasks == null) {
                        exceptionCodeMapper.pendingProviders.add(task)
                    } else {
                        currentTasks.add(task.get())
                    }
                }
            }

            8 -> {
                val deferredParent = parameter1 as DeferredProvider
                val executor = parameter2 as Provider
                // provide() may succeed only once. A delegate other than EMPTY_PROVIDER means one
                // was already supplied.
                if (deferredParent.delegate !== DeferredProvider.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val observer: DeferredHandler?
                synchronized(deferredParent) {
                    observer = deferredParent.handler
                    deferredParent.handler = null
                    deferredParent.delegate = executor
                }
                observer!!.handle(executor)
            }

            7 -> {
                val colorPickerItem = parameter1 as TouchPadController
                val binding = parameter2 as FragmentTouchPadControllerBinding
                val colorTouchListener = PressEffectTouchListener(TaskCallback(colorPickerItem, 15), 0.0f, 6)
                (binding.hintText as AppCompatTextView).setOnTouchListener(colorTouchListener)

                colorPickerItem.bindViews(binding)
                (colorPickerItem.binding?.touchPadSurface as TouchPadSurfaceView?)?.setCallback(
                    colorPickerItem
                )
                Utils.fadeIn(15, 0L, binding.root, null)
            }

            6 -> {
                val cell = parameter1 as ViewGroup
                val closeContainer = parameter2 as View
                cell.removeView(closeContainer)
            }

            5 -> {
                val cell = parameter1 as ViewGroup
                val topStripView = parameter2 as TopStripView
                // The close button box is 36% of the cell's measured width. For example, 200 px
                // gives 72 px, and the icon inside is 80% of that, 57 px. The cell must already be
                // measured.
                val containerSide = (cell.measuredWidth * .36).toInt()
                val closeContainer = ConstraintLayout(topStripView.context).apply {
                    tag = 55
                    layoutParams = ConstraintLayout.LayoutParams(containerSide, containerSide)
                    cell.addView(this)
                    ConstraintUtils.constrainTop(this, 0)
                    ConstraintUtils.constrainEnd(this)
                    setOnTouchListener(topStripView.closeTouchListener)
                }
                AppCompatImageView(topStripView.context).apply {
                    val imageSide = (containerSide * .8).toInt()
                    layoutParams = ConstraintLayout.LayoutParams(imageSide, imageSide)
                    com.bumptech.glide.b.f(topStripView.context).m(R.drawable.ic_close)
                        .w(this)
                    closeContainer.addView(this)
                    ConstraintUtils.centerHorizontally(this)
                    ConstraintUtils.centerVertically(0, this, 3)
                }
            }

            4 -> {
                val binding = parameter1 as MediaListBinding
                val userMedia = parameter2 as CastSessionListener
                val recentMediaItems = binding.recentMediaItems
                val adapter = recentMediaItems.adapter as? MediaAdapter
                // Scrolling is skipped when the adapter is absent or not a MediaAdapter, yet
                // hasScrolled is still set.
                if (adapter != null) recentMediaItems.scrollToPosition(adapter.selectedPosition)
                userMedia.hasScrolled = true
            }

            3 -> {
                val topBarView = parameter1 as TopBarView
                val callback = parameter2 as Runnable?
                val arrayLocation = IntArray(2)
                val rightContainer = topBarView.binding.rightContainer
                rightContainer.getLocationOnScreen(arrayLocation)
                val leftPadding = rightContainer.paddingStart
                val rightPadding = rightContainer.paddingEnd
                // In RTL the margin is the distance from the container's left edge to the screen's
                // right edge. In LTR it is the container's right edge, for example x 600 plus
                // width 100 gives 700.
                val indicatorMarginStart = if (rightContainer.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    ScreenUtils.screenWidth() - arrayLocation[0]
                } else {
                    arrayLocation[0] + rightContainer.width
                }

                topBarView.binding.titlesRedDotIndicator.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).marginStart = indicatorMarginStart
                    // Reassigning the same params object makes the view request a new layout, so
                    // the changed margin is applied.
                    layoutParams = layoutParams
                    visibility = View.VISIBLE
                }
                callback?.run()
            }

            2 -> {
                val feature = parameter1 as Feature
                val topBarView = parameter2 as TopBarView
                val notificationsToPush = UpdatesRegistry.pendingFeatures()
                // For a pending feature, the number of its red dots is stored under
                // "<name>_last_updates_count", and the feature is removed from the pending set.
                if (notificationsToPush.contains(feature)) {
                    val redDotDataList = RedDotRegistry.getDotsForFeature(feature)
                    val key = StringJoiner.x(feature.name, "_last_updates_count")
                    com.bumptech.glide.c_2.q()
                        .h(redDotDataList.size, key)
                    notificationsToPush.remove(feature)
                }
                val updatesConfig = App.updatesConfig
                if (updatesConfig != null) {
                    var hasRelatedUpdatesToRemove = false
                    updatesConfig.v().takeIf { it.isNotEmpty() }?.forEach { updateType ->
                        if (updateType in notificationsToPush) hasRelatedUpdatesToRemove = true
                    }

                    val binding = topBarView.binding
                    // When nothing is pending, the indicator and background are cleared. Otherwise
                    // they are shown only when a configured update type is still pending. In any
                    // other case they are left as they are.
                    if (notificationsToPush.isEmpty()) {
                        Utils.fadeOut(binding.titlesRedDotIndicator, 0L, null, 0, 7)
                        binding.titlesContainer.background = null

                    } else if (hasRelatedUpdatesToRemove) {
                        Utils.fadeIn(15, 0L, binding.titlesRedDotIndicator, null)
                        binding.titlesContainer.setBackgroundResource(R.drawable.btn_red_dot_action_bg)
                    }
                }
            }

            1 -> {
                // Restores the App Check token kept in shared preferences.
                val fetcher = parameter1 as AppCheckController
                @Suppress("UNCHECKED_CAST")
                val callback = parameter2 as TaskCompletionSource<Void?>
                val tag = AppCheckLogger.instance.tag
                val preferences = fetcher.storageHelper.sharedPreferences
                val tokenType = (preferences.get() as SharedPreferences)
                    .getString("com.google.firebase.appcheck.TOKEN_TYPE", null)
                val token = (preferences.get() as SharedPreferences)
                    .getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null)
                var restoredToken: AppCheckToken? = null
                // If either stored value is missing, no token is restored, but the completion
                // source is still resolved below.
                if (tokenType != null && token != null) {
                    try {
                        // Stored token types: 1 = DEFAULT_APP_CHECK_TOKEN, 2 = UNKNOWN_APP_CHECK_TOKEN
                        val typeValue = when (tokenType) {
                            "DEFAULT_APP_CHECK_TOKEN" -> 1
                            "UNKNOWN_APP_CHECK_TOKEN" -> 2
                            else -> throw IllegalArgumentException(
                                "No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType."
                                    + tokenType
                            )
                        }
                        when (EnumOrdinals.ordinalOf(typeValue)) {
                            0 -> restoredToken = AppCheckToken.parse(token)
                            1 -> {
                                J_2.f(token)
                                val sections = token.split(".")
                                // With fewer than two dot-separated sections there is no payload,
                                // so the claims are empty and both timestamps become 0.
                                val claims: Map<String, Any?> = if (sections.size < 2) {
                                    Log.e(
                                        "FirebaseAppCheck",
                                        "Invalid token (too few subsections):\n$token", null
                                    )
                                    Collections.emptyMap()
                                } else {
                                    try {
                                        // The second section is the payload. It is Base64-decoded
                                        // and read as UTF-8 JSON. Empty or unparsable payloads
                                        // yield empty claims instead of failing.
                                        val payload = String(Base64.decode(sections[1], 11), Charsets.UTF_8)
                                        if (TextUtils.isEmpty(payload)) {
                                            Collections.emptyMap()
                                        } else {
                                            try {
                                                val json = JSONObject(payload)
                                                if (json !== JSONObject.NULL) {
                                                    Utils.jsonToMap(json) ?: Collections.emptyMap()
                                                } else {
                                                    Collections.emptyMap()
                                                }
                                            } catch (exception: Exception) {
                                                val message = "Failed to parse JSONObject into Map:\n$exception"
                                                if (Log.isLoggable("FirebaseAppCheck", 3)) {
                                                    Log.d("FirebaseAppCheck", message, null)
                                                }
                                                Collections.emptyMap()
                                            }
                                        }
                                    } catch (exception: UnsupportedEncodingException) {
                                        Log.e(
                                            "FirebaseAppCheck",
                                            "Unable to decode token (charset unknown):\n$exception", null
                                        )
                                        Collections.emptyMap()
                                    }
                                }
                                J_2.j(claims)
                                J_2.f("iat")
                                // The "iat" and "exp" claims are in seconds, and a missing claim
                                // counts as 0.
                                val issuedAt = (claims["iat"] as Int?)?.toLong() ?: 0L
                                J_2.f("exp")
                                val expiresAt = (claims["exp"] as Int?)?.toLong() ?: 0L
                                restoredToken = AppCheckToken(
                                    token, (expiresAt - issuedAt) * 1000L, 1000L * issuedAt
                                )
                            }
                            else -> Log.e(tag, "Reached unreachable section in #retrieveAppCheckToken()", null)
                        }
                    } catch (exception: IllegalArgumentException) {
                        Log.e(
                            tag,
                            StringJoiner.v(
                                "Failed to parse TokenType of stored token  with type [", tokenType,
                                "] with exception: "
                            ).append(exception.message).toString(), null
                        )
                        (preferences.get() as SharedPreferences).edit()
                            .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                            .remove("com.google.firebase.appcheck.TOKEN_TYPE").apply()
                    }
                }
                // The cache is overwritten only when a token was actually restored.
                if (restoredToken != null) {
                    fetcher.cachedToken = restoredToken
                }
                callback.setResult(null)
            }

            0 -> {
                val dialog = parameter1 as DeviceDialogFactory
                dialog.dismiss(parameter2 as Runnable)
            }

            else -> ProfileInstallerInitializer.a(
                parameter1 as ProfileInstallerInitializer,
                parameter2 as Context
            )
        }
    }
}
