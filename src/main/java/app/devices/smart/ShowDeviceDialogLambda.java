package app.devices.smart;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.callbacks.DialogCallback;
import app.dialogs.DialogFactory;
import events.ShowDialogEvent;
import popups.MessageDialog;

/**
 * Coroutine body that builds a message dialog, with texts and icon picked by enabled, and posts it
 * to the view model.
 */
public final class ShowDeviceDialogLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final boolean optionShown;
    public final Context context;
    public final RemoteViewModel viewModel;
    public final Function1 callback;

    /**
     * z8 becomes enabled and z9 becomes optionShown.
     */
    public ShowDeviceDialogLambda(boolean z8, boolean z9, Context context, RemoteViewModel remoteViewModel, Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.enabled = z8;
        this.optionShown = z9;
        this.context = context;
        this.viewModel = remoteViewModel;
        this.callback = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RemoteViewModel remoteViewModel = this.viewModel;
        Function1 function1 = this.callback;
        // Each start gets a fresh instance with the same captured values; the scope argument is
        // not kept.
        return new ShowDeviceDialogLambda(this.enabled, this.optionShown, this.context, remoteViewModel, function1, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invokeSuspend here always returns Unit and never suspends, so its result is dropped.
        ShowDeviceDialogLambda lambda = (ShowDeviceDialogLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Each line picks the enabled or disabled variant of one resource, so both branches must
        // be changed together.
        int i8 = this.enabled ? 2131886971 : 2131886967;
        int i9 = this.enabled ? 2131886970 : 2131886966;
        int i10 = this.enabled ? 2131886968 : 2131886965;
        int i11 = this.enabled ? 2131231506 : 2131231494;
        // Stays null unless optionShown is set.
        Integer num = this.optionShown ? new Integer(2131886347) : null;
        MessageDialog createMessageDialog$default = DialogFactory.INSTANCE.createMessageDialog(this.context, i8, null, i9, new OnQuickStartChecked(this.optionShown, this.viewModel, this.enabled, this.callback), i10, new DialogCallback(this.optionShown, this.callback), 2131886737, i11, num);
        // postValue allows posting off the main thread, but posts made before the main thread runs
        // collapse to the last value.
        this.viewModel.statusLiveData.postValue(new ShowDialogEvent(createMessageDialog$default));
        return Unit.INSTANCE;
    }
}
