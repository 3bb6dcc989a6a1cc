/*
 * Keeps the main activity's home flag and status bar style in step with navigation. On each
 * destination change it sets whether home is selected. On API 23 and above it also sets or clears
 * the light status bar flag on the decor view: home and mine get dark status icons, and item2 gets
 * light ones. Any other destination leaves both the flag and the bar untouched.
 */
package ui.main;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.normal.activity.MainActivity;

public final class MainNavDestinationListener implements NavController.OnDestinationChangedListener {

    public final MainActivity activity;
    @Override
    public final void onDestinationChanged(
            NavController controller, NavDestination destination, android.os.Bundle arguments) {
        switch (destination.getId()) {
            // Home is the only destination that sets the home flag to true.
            case R.id.navigation_home: {
                this.activity.setHomeSelected(true);

                Window window = this.activity.getWindow();
                // The light status bar flag exists only from API 23, so older devices keep their
                // default bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View decorView = window.getDecorView();
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                break;
            }

            case R.id.navigation_main_item2: {
                Window window = this.activity.getWindow();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View decorView = window.getDecorView();
                    // -8193 is the bitwise complement of 8192, which is
                    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (0x2000). The AND clears just that bit and
                    // keeps every other visibility flag.
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & -8193);
                }
                this.activity.setHomeSelected(false);
                break;
            }

            case R.id.navigation_mine: {
                Window window = this.activity.getWindow();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View decorView = window.getDecorView();
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                this.activity.setHomeSelected(false);
                break;
            }

            default:
                break;
        }
    }
    public MainNavDestinationListener(MainActivity activity) {
        this.activity = activity;
    }
}
