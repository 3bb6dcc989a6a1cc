package app.paging;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.w0_2;

import util.k_2;
import util.l_2;

/**
 * Supplies the activity's default view model provider factory to the primaryViewModel holder in
 * PenBaseActivity.
 */
public final class FirstFactoryProvider extends l_2 implements ic.a_2 {
    public final ComponentActivity activity;
    @Override
    public Object invoke() {
        w0_2.b_2 factory = activity.getDefaultViewModelProviderFactory();
        k_2.e(factory, "defaultViewModelProviderFactory");
        return factory;
    }

    public FirstFactoryProvider(ComponentActivity penBaseActivity) {
        super(0);
        this.activity = penBaseActivity;
    }
}
