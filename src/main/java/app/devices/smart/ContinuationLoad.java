/*
 * Keeps the state of a suspended access$pairDevice call across a suspension. invokeSuspend stores
 * the resumed value, marks label with its sign bit and calls the static access$pairDevice with a
 * zero, two nulls, this object and the controller. Since only zero and nulls are passed, owner,
 * context, device and index are where that state can live. A JSONException from the call passes
 * straight out.
 */
package app.devices.smart;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice;

import org.json.JSONException;

/** Continuation of {@link GarraliaController#access$pairDevice}. */
public final class ContinuationLoad extends ContinuationImpl {
    public GarraliaController owner;
    public Context context;
    public ContactableDevice device;
    public int index;
    public Object result;
    public int label;
    public final GarraliaController controller;

    public ContinuationLoad(GarraliaController garraliaController, Continuation continuation) {
        super(continuation);
        this.controller = garraliaController;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws JSONException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return GarraliaController.access$pairDevice(0, this, null, null, this.controller);
    }
}
