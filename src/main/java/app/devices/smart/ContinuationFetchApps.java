/*
 * Carries a suspended fetchApps call on a GarraliaController across a suspension. On resume it
 * saves the incoming value in result, sets the sign bit of label and calls fetchApps again with a
 * null argument and itself, so callback travels only through this object.
 */
package app.devices.smart;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

/** Continuation of {@link GarraliaController#fetchApps}. */
public final class ContinuationFetchApps extends ContinuationImpl {
    public Function1 callback;
    public Object result;
    public int label;
    public final GarraliaController controller;

    public ContinuationFetchApps(GarraliaController garraliaController, Continuation continuation) {
        super(continuation);
        this.controller = garraliaController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.fetchApps(null, this);
    }
}
