/*
 * Wraps an action and a string as a suspend block that, when run, passes the string to the action
 * once and returns Unit. The constructor accepts a TextAction but stores it as a Function1, and
 * create casts it back to TextAction when copying, so the stored action must always be one. The
 * scope argument to create is ignored, and the body never suspends.
 */
package app.devices.smart;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.text.TextAction;

public final class InvokeActionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 action;
    public final String text;

    public InvokeActionLambda(TextAction textAction, String text, Continuation continuation) {
        super(2, continuation);
        this.action = textAction;
        this.text = text;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InvokeActionLambda((TextAction) this.action, this.text, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InvokeActionLambda lambda = (InvokeActionLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Any exception thrown by the action propagates out of invokeSuspend and therefore out of
        // invoke.
        this.action.invoke(this.text);
        return Unit.INSTANCE;
    }
}
