/*
 * Resumes a suspended buildStatusInfo call on a KeySender. The incoming value goes into result,
 * label gets its sign bit set, and buildStatusInfo is called again with a null and this object, so
 * context is kept here, not in the argument list.
 */
package app.devices.smart;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of {@link KeySender#buildStatusInfo}. */
public final class ContinuationShow extends ContinuationImpl {
    public Context context;
    public Object result;
    public int label;
    public final KeySender sender;

    public ContinuationShow(KeySender keySender, Continuation continuation) {
        super(continuation);
        this.sender = keySender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.sender.buildStatusInfo(null, this);
    }
}
