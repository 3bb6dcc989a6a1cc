// Stands in for the Telink OTA library's GATT connection type (ota.GattConnection, not on Maven Central),
// which the BiBi OTA manager's Telink callback names; nothing in the tree opens one.
package ota;

public class GattConnection {
}
