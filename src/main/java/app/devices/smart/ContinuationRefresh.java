/*
 * Resumes a suspended connect call on a GarraliaController. It puts the incoming value in result,
 * sets the sign bit of label and calls connect again with a null argument and this object, so
 * callback has to be read from here rather than from a parameter.
 */
package app.devices.smart;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

/** Continuation of {@link GarraliaController#connect}. */
public final class ContinuationRefresh extends ContinuationImpl {
    public Function1 callback;
    public Object result;
    public int label;
    public final GarraliaController controller;

    public ContinuationRefresh(GarraliaController garraliaController, Continuation continuation) {
        super(continuation);
        this.controller = garraliaController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.connect(null, this);
    }
}
