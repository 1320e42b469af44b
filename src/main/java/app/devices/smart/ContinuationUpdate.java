/*
 * Holds a suspended updateSetting call on a GarraliaController. When resumed it records the value
 * in result, marks label with its sign bit and calls updateSetting with a null and itself. The two
 * strings, the number, callback and owner are therefore how the call's data survives.
 */
package app.devices.smart;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

/** Continuation of {@link GarraliaController#updateSetting}. */
public final class ContinuationUpdate extends ContinuationImpl {
    public Object owner;
    public Function1 callback;
    public String firstValue;
    public String secondValue;
    public Integer number;
    public Object result;
    public int label;
    public final GarraliaController controller;

    public ContinuationUpdate(GarraliaController garraliaController, Continuation continuation) {
        super(continuation);
        this.controller = garraliaController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.updateSetting(null, this);
    }
}
