package dialog;

import com.welrora.xzwy.R;

import kotlin.jvm.functions.Function1;

import options.PermissionTypes;

/** The avatar picker of the profile screen: take a photo or pick one from the album, handed to the screen. */
public class AvatarDialog extends OptionListDialog {
    public static final String TAG = "AvatarDialog";

    public AvatarDialog(Function1 onSelected) {
        super(onSelected);
    }

    @Override
    protected Enum<?>[] options() {
        return PermissionTypes.PermissionType.values();
    }

    @Override
    protected int label(Enum<?> option) {
        return option == PermissionTypes.PermissionType.CAMERA ? R.string.avatar_take_photo : R.string.avatar_pick_album;
    }
}
