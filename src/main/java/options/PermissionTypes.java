package options;

/** The choices of the avatar picker (dialog.AvatarDialog): take a photo, or pick one from the album. */
public final class PermissionTypes {
    private PermissionTypes() {
    }

    public enum PermissionType {
        CAMERA,
        ALBUM
    }
}
