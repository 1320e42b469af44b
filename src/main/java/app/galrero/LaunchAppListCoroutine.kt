/*
 * Asks the controller to fetch its app list or open apps, passing an AppListHandler that launches
 * apps through a sendAppById reference. Nothing is requested when the view model has no context.
 */
package app.galrero

import app.devices.smart.RemoteViewModel
import app.devices.smart.GarraliaController
import applist.AppListHandler
import kotlinx.coroutines.CoroutineScope

class LaunchAppListCoroutine(private val viewModel: RemoteViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val controller = viewModel.controller
        // callSite 1 makes the adapter forward each call to the controller's sendAppById with the
        // Context argument dropped.
        val sendAppById = FunctionReferenceAdapter(
            4,
            viewModel.controller,
            GarraliaController::class.java,
            "sendAppById",
            "sendAppById(Landroid/content/Context;Ljava/lang/String;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0,
            1,
        )
        // Errors go to a handler that only casts its argument and does nothing else.
        val onError = NoOpCallback.NOOP_HANDLER
        val context = viewModel.context
        if (context != null) {
            controller.fetchAppListOrOpenApps(
                context,
                AppListHandler(onError, context, viewModel, true, sendAppById)
            )
        }
    }
}
