// Stands in for the BiBi pen SDK's name filter com.dalrilor.bpen.common.PenNameFilter (not on Maven
// Central): a BiBi pen advertises a name starting "BBBB" (BBBB2, BBBB8), or B2DFU/B5DFU in its update
// mode, the names the app's BiBi controller and the OTA manager test for.
package com.dalrilor.bpen.common;

public final class PenNameFilter {
    private PenNameFilter() {
    }

    public static boolean isPenName(String name) {
        return name != null && (name.startsWith("BBBB") || name.startsWith("B2DFU") || name.startsWith("B5DFU"));
    }
}
