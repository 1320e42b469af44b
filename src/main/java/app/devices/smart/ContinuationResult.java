/*
 * Resumes a suspended connectWithStoredToken call on a GarraliaController and adapts what it
 * returns. After storing the incoming value and setting the sign bit of label, it calls
 * connectWithStoredToken with itself. The suspension marker passes through untouched, while any
 * finished value is placed in a new w7.i_2.
 */
package app.devices.smart;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of {@link GarraliaController#connectWithStoredToken}; wraps a finished value as a result. */
public final class ContinuationResult extends ContinuationImpl {
    public Object result;
    public int label;
    public final GarraliaController controller;

    public ContinuationResult(GarraliaController garraliaController, Continuation continuation) {
        super(continuation);
        this.controller = garraliaController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object connectWithStoredToken = this.controller.connectWithStoredToken(this);
        // Returning the marker unwrapped matters: wrapping it would make a suspension look like a
        // finished value.
        return connectWithStoredToken == CoroutineSingletons.COROUTINE_SUSPENDED ? connectWithStoredToken : new w7.i_2(connectWithStoredToken);
    }
}
