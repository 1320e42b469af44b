/*
 * Resumes a suspended sendKeyPress call on a GarraliaController. The resumed value goes into
 * result, label gets its sign bit set, and sendKeyPress is called again with two zeros, a null and
 * this continuation, so the original arguments are not re-sent and callback is kept here instead.
 */
package app.devices.smart;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

/** Continuation of {@link GarraliaController#sendKeyPress}. */
public final class ContinuationNotify extends ContinuationImpl {
    public Function1 callback;
    public Object result;
    public int label;
    public final GarraliaController controller;

    public ContinuationNotify(GarraliaController garraliaController, Continuation continuation) {
        super(continuation);
        this.controller = garraliaController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.sendKeyPress(0, 0, null, this);
    }
}
