/*
 * Holds the root LinearLayout of the main screen, its top bar, the ivDrameRen image inside it and
 * the bottom navigation view. There is no inflate or bind, so whoever creates it must find these
 * views and pass them to the constructor.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of res/layout/activity_main.xml: the top bar with the pen icon and the bottom navigation. */
public final class ActivityMainBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView ivDrameRen;
    public final LinearLayout layoutTop;
    public final BottomNavigationView navView;

    public ActivityMainBinding(LinearLayout rootView, AppCompatImageView ivDrameRen, LinearLayout layoutTop, BottomNavigationView navView) {
        this.rootView = rootView;
        this.ivDrameRen = ivDrameRen;
        this.layoutTop = layoutTop;
        this.navView = navView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
