package app.paging;

import androidx.activity.ComponentActivity;

import util.k_2;
import util.l_2;

/**
 * Supplies the activity's default view model creation extras to the bookViewModel holder in
 * PenBaseActivity.
 */
public final class SecondExtrasProvider extends l_2 implements ic.a_2 {
    public final ComponentActivity activity;
    @Override
    public Object invoke() {
        w0.a_2 extras = activity.getDefaultViewModelCreationExtras();
        k_2.e(extras, "this.defaultViewModelCreationExtras");
        return extras;
    }

    public SecondExtrasProvider(ComponentActivity penBaseActivity) {
        super(0);
        this.activity = (ComponentActivity) penBaseActivity;
    }
}
