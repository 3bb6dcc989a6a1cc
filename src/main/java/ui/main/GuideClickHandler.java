/*
 * Click handler for the guide. When no pen is connected, it performs a click on the ivDrameRen
 * view of the main binding and then stores false in the showGuide preference. When a pen is
 * connected, it does nothing.
 */
package ui.main;

import com.welrora.xzwy.mvvm.normal.activity.MainActivity;

import app.ble2.PenManager;
import app.pen.common.PreferenceDelegate;
import app.pen.common.PropertyRefs;
import databinding.ActivityMainBinding;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
public final class GuideClickHandler extends Lambda<Unit> implements kotlin.jvm.functions.Function1<android.view.View, Unit> {

    public final MainActivity activity;

    @Override
    public final Unit invoke(android.view.View it) {
        if (!PenManager.INSTANCE.isConnected()) {
            ((ActivityMainBinding) this.activity.getBinding()).ivDrameRen.performClick();
            PropertyRefs.INSTANCE.getClass();
            // The delegate's default is true, so once this write happens later reads return false.
            new PreferenceDelegate<>("showGuide", true).setValue(PropertyRefs.properties[4], false);
        }
        return Unit.INSTANCE;
    }

    public GuideClickHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }
}
