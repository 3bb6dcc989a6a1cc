package activityresult;

import android.content.Context;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

/**
 * The picture selector's sandbox engine (kind 6, the feedback image picker, the only one its
 * caller makes): copies each picked image into the app's own storage and reports the copy's path
 * for the original one, so the feedback upload reads a file the app owns.
 */
public final class SandboxFileHandler implements UriToFileTransformEngine {
    public final int kind;

    public SandboxFileHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
        if (call != null) {
            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
        }
    }
}
