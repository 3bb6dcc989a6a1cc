// Stands in for the Telink OTA library's controller type (ota.OtaController, not on Maven Central): the
// callback interface the BiBi OTA manager implements; nothing in the tree starts a Telink update.
package ota;

public class OtaController {
    public interface OtaCallback {
        void onOtaStatusChanged(int status, String message, GattConnection connection, OtaController controller);

        void onOtaProgress(int progress, GattConnection connection, OtaController controller);
    }
}
