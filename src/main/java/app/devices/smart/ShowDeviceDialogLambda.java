/*
 * Builds a message dialog about either quick start or eco mode and posts it to the view model's
 * statusLiveData inside a ShowDialogEvent, rather than showing it directly. When enabled is true,
 * the quick-start title, description, positive text and icon are chosen; otherwise the eco-mode
 * ones are. optionShown decides whether a don't-show-again checkbox label is passed. An
 * OnQuickStartChecked and a DialogCallback, both built from optionShown and callback, are handed
 * to DialogFactory together with the positive and not-now texts. The scope argument is not used.
 */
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

import com.bravovik.remoteforvizio.R;

public final class ShowDeviceDialogLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final boolean optionShown;
    public final Context context;
    public final RemoteViewModel viewModel;
    public final Function1 callback;

    public ShowDeviceDialogLambda(boolean enabled, boolean optionShown, Context context, RemoteViewModel remoteViewModel, Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.optionShown = optionShown;
        this.context = context;
        this.viewModel = remoteViewModel;
        this.callback = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RemoteViewModel remoteViewModel = this.viewModel;
        Function1 function1 = this.callback;
        return new ShowDeviceDialogLambda(this.enabled, this.optionShown, this.context, remoteViewModel, function1, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowDeviceDialogLambda lambda = (ShowDeviceDialogLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Example: with enabled true the dialog gets quick_start_dialog_title,
        // quick_start_description, quick_start_positive and ic_quick_start; with false it gets the
        // four eco-mode counterparts.
        int titleRes = this.enabled ? R.string.quick_start_dialog_title : R.string.eco_mode_dialog_title;
        int subtitleRes = this.enabled ? R.string.quick_start_description : R.string.eco_mode_description;
        int positiveTextRes = this.enabled ? R.string.quick_start_positive : R.string.eco_mode_positive;
        int iconRes = this.enabled ? R.drawable.ic_quick_start : R.drawable.ic_eco_mode;
        // With optionShown false a null label is passed; the boxed Integer is what lets this
        // argument be null.
        Integer checkboxTextRes = this.optionShown ? new Integer(R.string.dont_show_again) : null;
        MessageDialog dialog = DialogFactory.INSTANCE.createMessageDialog(this.context, titleRes, null, subtitleRes, new OnQuickStartChecked(this.optionShown, this.viewModel, this.enabled, this.callback), positiveTextRes, new DialogCallback(this.optionShown, this.callback), R.string.not_now, iconRes, checkboxTextRes);
        // postValue can be called from any thread; observers receive the event on the main thread,
        // and if several posts come before delivery, only the last one is delivered.
        this.viewModel.statusLiveData.postValue(new ShowDialogEvent(dialog));
        return Unit.INSTANCE;
    }
}
