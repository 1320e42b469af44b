/*
 * Holds the state of a suspended sendRawJson call on a GarraliaController and resumes it.
 * invokeSuspend records the incoming value in result, marks label with its sign bit, and calls
 * sendRawJson again with two nulls and itself as continuation. Because nothing else is passed,
 * anything the resumed call needs must come from these fields.
 */
package app.devices.smart;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

/** Continuation of {@link GarraliaController#sendRawJson}. */
public final class ContinuationFetch extends ContinuationImpl {
    public Object owner;
    public String firstValue;
    public Function1 callback;
    public String secondValue;
    public String thirdValue;
    public Integer number;
    public Object result;
    public int label;
    public final GarraliaController controller;

    public ContinuationFetch(GarraliaController garraliaController, Continuation continuation) {
        super(continuation);
        this.controller = garraliaController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.sendRawJson(null, null, this);
    }
}
