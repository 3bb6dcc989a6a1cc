// Stands in for the BiBi pen SDK's action names com.dalrilor.bpen.common.BlueToothAction (not on Maven
// Central): BiBiCommand sends each request to the SDK's Bluetooth service as a broadcast whose action is
// the request's name under the SDK's package, so that only the SDK's own receiver takes it.
package com.dalrilor.bpen.common;

public final class BlueToothAction {
    private BlueToothAction() {
    }

    public static String getAction(String name) {
        return "com.dalrilor.bpen." + name;
    }
}
