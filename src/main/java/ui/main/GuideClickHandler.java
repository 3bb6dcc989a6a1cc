package ui.main;

import com.welrora.xzwy.mvvm.normal.activity.MainActivity;

import app.ble2.PenManager;
import app.pen.common.PreferenceDelegate;
import app.pen.common.PropertyRefs;
import binding.MainBinding;
import util.l_2;
import vb.j_2;

/**
 * Runs only when no pen is connected. It opens the smart pen view, then stores false under
 * "showGuide".
 */
public final class GuideClickHandler extends l_2 implements ic.l_2 {

    public final MainActivity activity;

    @Override
    public final Object invoke(Object it) {
        if (!PenManager.INSTANCE.isConnected()) {
            ((MainBinding) this.activity.getBinding()).drameRenView.performClick();
            PropertyRefs.INSTANCE.getClass();
            new PreferenceDelegate<>("showGuide", true).setValue(PropertyRefs.properties[4], false);
        }
        return j_2.a;
    }

    public GuideClickHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }
}
