// Stands in for the Telink OTA library's update modes (otaconfig.DfuMode, not on Maven Central).
package otaconfig;

public enum DfuMode {
    Legacy
}
