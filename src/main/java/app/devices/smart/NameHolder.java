/*
 * Mutable holder for a single name string, with no logic.
 */
package app.devices.smart;

public final class NameHolder {
    public String name;
}
