// Stands in for the pen vendor SDK's callback marker (callback.BleCallback), which Maven Central does
// not serve: what the legacy scanner holds while it scans.
package callback;

public interface BleCallback {
}
