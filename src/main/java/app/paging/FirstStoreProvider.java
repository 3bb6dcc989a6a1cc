package app.paging;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.y0_2;

import util.k_2;
import util.l_2;

/**
 * Supplies the activity's own view model store to primaryViewModel, so the view model belongs to
 * this activity.
 */
public final class FirstStoreProvider extends l_2 implements ic.a_2 {
    public final ComponentActivity activity;
    @Override
    public Object invoke() {
        y0_2 store = activity.getViewModelStore();
        k_2.e(store, "viewModelStore");
        return store;
    }

    public FirstStoreProvider(ComponentActivity penBaseActivity) {
        super(0);
        this.activity = penBaseActivity;
    }
}
