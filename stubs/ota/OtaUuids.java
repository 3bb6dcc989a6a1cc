// Stands in for the Telink OTA library's UUIDs (ota.OtaUuids, not on Maven Central): Telink's OTA service
// and its data characteristic.
package ota;

import java.util.UUID;

public final class OtaUuids {
    public static final UUID otaServiceUuid = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1912");
    public static final UUID otaCharUuid = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12");

    private OtaUuids() {
    }
}
