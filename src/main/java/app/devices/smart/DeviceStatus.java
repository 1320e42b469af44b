/*
 * Plain mutable holder for a state, a numeric code and a message, with no behaviour of its own.
 */
package app.devices.smart;

public final class DeviceStatus {
    public int state;
    public int code;
    public String message;
}
