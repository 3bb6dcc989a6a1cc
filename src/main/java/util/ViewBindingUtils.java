package util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * The view-binding helper the bindings, adapters and dialogs call: view lookup by id, a fragment's
 * lazy view model, and image loading that skips a destroyed activity.
 */
public class ViewBindingUtils {
    protected ViewBindingUtils() {
    }

    /** The child of root (or root itself) with the given id, or null. */
    public static <T extends View> T findChildViewById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChildView(int id, View root) {
        return findChildViewById(id, root);
    }

    /** fragment-ktx's createViewModelLazy, as the ViewModelLazy the fragments keep in their fields. */
    public static <VM extends ViewModel> androidx.lifecycle.ViewModelLazy<VM> createViewModelLazy(Fragment fragment, KClass<VM> viewModelClass,
                                                                      Function0<? extends ViewModelStore> storeProducer,
                                                                      Function0<? extends ViewModelProvider.Factory> factoryProducer) {
        return new androidx.lifecycle.ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer,
                fragment::getDefaultViewModelCreationExtras);
    }

    /** True when the context is (or wraps) an activity that is finishing or destroyed. */
    public static boolean isDestroyed(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /** Loads a url, file or resource id into the view with Glide, unless the activity is gone. */
    public static void loadImage(Context context, Object model, ImageView imageView) {
        if (context == null || isDestroyed(context)) {
            return;
        }
        Glide.with(context).load(model).into(imageView);
    }
}
