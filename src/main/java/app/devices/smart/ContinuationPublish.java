/*
 * Holds a suspended sendModifyValue call on a GarraliaController. When resumed it keeps the value
 * in result, marks label with its sign bit and re-enters sendModifyValue with two nulls and
 * itself. The three strings, the number, callback and owner are therefore the only way that call's
 * data survives the suspension.
 */
package app.devices.smart;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

/** Continuation of {@link GarraliaController#sendModifyValue}. */
public final class ContinuationPublish extends ContinuationImpl {
    public Object owner;
    public String firstValue;
    public Function1 callback;
    public String secondValue;
    public String thirdValue;
    public Integer number;
    public Object result;
    public int label;
    public final GarraliaController controller;

    public ContinuationPublish(GarraliaController garraliaController, Continuation continuation) {
        super(continuation);
        this.controller = garraliaController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.sendModifyValue(null, null, this);
    }
}
