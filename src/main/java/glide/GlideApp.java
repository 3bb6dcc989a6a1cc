package glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The entry of the app's Glide API: GlideApp.with(...) is Glide.with(...) typed as the app's request manager.
 * Some callers cast Glide.with(...) to GlideApp itself, so the request managers Glide hands out are of this
 * class (see GeneratedAppGlideModuleImpl).
 */
public final class GlideApp extends GlideRequests {
    public GlideApp(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    public static GlideApp with(Context context) {
        return (GlideApp) Glide.with(context);
    }

    public static GlideApp with(Activity activity) {
        return (GlideApp) Glide.with(activity);
    }

    public static GlideApp with(FragmentActivity activity) {
        return (GlideApp) Glide.with(activity);
    }

    public static GlideApp with(Fragment fragment) {
        return (GlideApp) Glide.with(fragment);
    }

    public static GlideApp with(View view) {
        return (GlideApp) Glide.with(view);
    }
}
