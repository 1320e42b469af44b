/*
 * Resumes a suspended isEcoModeEnabled call on a GarraliaController. The incoming value is kept in
 * result, label gets its sign bit set, and isEcoModeEnabled is called again with this object as
 * its only argument; owner is the one field it can carry.
 */
package app.devices.smart;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of {@link GarraliaController#isEcoModeEnabled}. */
public final class ContinuationRemove extends ContinuationImpl {
    public GarraliaController owner;
    public Object result;
    public int label;
    public final GarraliaController controller;

    public ContinuationRemove(GarraliaController garraliaController, Continuation continuation) {
        super(continuation);
        this.controller = garraliaController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.isEcoModeEnabled(this);
    }
}
