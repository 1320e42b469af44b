/*
 * Resumes a suspended isQuickStartEnabled call on a GarraliaController. It keeps the incoming
 * value in result, sets the sign bit of label and calls isQuickStartEnabled with itself alone,
 * leaving owner as the only extra state this object carries.
 */
package app.devices.smart;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of {@link GarraliaController#isQuickStartEnabled}. */
public final class ContinuationSave extends ContinuationImpl {
    public GarraliaController owner;
    public Object result;
    public int label;
    public final GarraliaController controller;

    public ContinuationSave(GarraliaController garraliaController, Continuation continuation) {
        super(continuation);
        this.controller = garraliaController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.isQuickStartEnabled(this);
    }
}
