/*
 * Holds a suspended access$loadMacAddresses call between suspension and resumption. On resume it
 * stores the value in result, marks label with its sign bit and calls the static
 * access$loadMacAddresses with the controller, a null, a zero, a null and itself, so device
 * carries the device across the suspension.
 */
package app.devices.smart;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.bravovik.remoteforvizio.adapters.smart.devices.ContactableDevice;

/** Continuation of {@link GarraliaController#access$loadMacAddresses}. */
public final class ContinuationSetup extends ContinuationImpl {
    public ContactableDevice device;
    public Object result;
    public int label;
    public final GarraliaController controller;

    public ContinuationSetup(GarraliaController garraliaController, Continuation continuation) {
        super(continuation);
        this.controller = garraliaController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return GarraliaController.access$loadMacAddresses(this.controller, null, 0, null, this);
    }
}
