package app.ota;

/**
 * The pen firmware-update events the OTA dialog listens to. UpdateCallback reports them under the
 * onUpdate* names, which lead to the dialog's three methods.
 */
public interface OtaUpdateCallback2 {
    void onOtaUpdateProgress(int progress);

    void onUpdateSuccess();

    void onError(String message);

    default void onUpdateProgress(int progress) {
        onOtaUpdateProgress(progress);
    }

    default void onUpdateFinished() {
        onUpdateSuccess();
    }

    default void onUpdateFailed(String message) {
        onError(message);
    }
}
