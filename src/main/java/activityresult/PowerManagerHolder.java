/*
 * Looks up the system power manager through the application context when constructed.
 */
package activityresult;

import android.content.Context;
import android.os.PowerManager;

public final class PowerManagerHolder {

    public PowerManagerHolder(Context context) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService("power");
    }
}
