/*
 * Runs as a suspend block that disconnects the view model's cast session, using the context taken
 * from the current device's adapter. It reads the pair in remoteCommands, takes the DeviceHolder
 * from the first slot and the CastSessionController from the second, and calls disconnect only
 * when a context was found. The scope passed to create is not kept, and the body never suspends.
 */
package app.devices.smart;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.cast.CastSessionController;
import app.devices.DeviceHolder;
import app.remote.DeviceCastPair;

public final class ShowDeviceContextLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteViewModel viewModel;

    public ShowDeviceContextLambda(RemoteViewModel remoteViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = remoteViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowDeviceContextLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowDeviceContextLambda lambda = (ShowDeviceContextLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Context context;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        DeviceCastPair deviceCastPair = this.viewModel.remoteCommands;
        // An empty first slot leaves context null, so nothing is disconnected.
        DeviceHolder deviceHolder = (DeviceHolder) deviceCastPair.first;
        if (deviceHolder != null) {
            // Assumes the holder's adapter is a RemoteViewModel; any other adapter type raises a
            // ClassCastException here.
            RemoteViewModel deviceModel = (RemoteViewModel) deviceHolder.getAdapter();
            context = deviceModel.context;
        } else {
            context = null;
        }
        // The second slot is cast and used only when a context exists, so disconnect never
        // receives a null context.
        if (context != null) {
            ((CastSessionController) deviceCastPair.second).disconnect(context, true, true, true);
        }
        return Unit.INSTANCE;
    }
}
