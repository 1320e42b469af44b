/*
 * Runs as a two-argument suspend block that, given a coroutine scope, starts a ContactDeviceJob
 * for one device on the IO dispatcher and hands the resulting job to the RemoteViewModel. create
 * copies the captured view model, device and context into a new instance and keeps the scope
 * argument in it. invoke builds that instance and runs its body once with Unit. The body never
 * suspends, so the whole launch happens in one call.
 */
package app.devices.smart;

import android.content.Context;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice;

public final class ConnectDeviceLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; it is the scope the device job is launched in, so an instance not built
     * through create has no scope to launch into.
     */
    public Object scope;
    public final RemoteViewModel viewModel;
    public final ContactableDevice device;
    public final Context context;

    public ConnectDeviceLambda(RemoteViewModel remoteViewModel, ContactableDevice contactableDevice, Context context, Continuation continuation) {
        super(2, continuation);
        this.viewModel = remoteViewModel;
        this.device = contactableDevice;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ConnectDeviceLambda lambda = new ConnectDeviceLambda(this.viewModel, this.device, this.context, continuation);
        lambda.scope = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts mean the first argument must be a CoroutineScope and the second a
        // Continuation; anything else fails with a ClassCastException before any work is done.
        ConnectDeviceLambda lambda = (ConnectDeviceLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ContactableDevice contactableDevice = this.device;
        RemoteViewModel remoteViewModel = this.viewModel;
        Context context = this.context;
        // launch returns at once while the job runs on the IO dispatcher, and the view model keeps
        // the returned Job so it outlives this block.
        remoteViewModel.setJob(BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ContactDeviceJob(remoteViewModel, contactableDevice, context)));
        return Unit.INSTANCE;
    }
}
