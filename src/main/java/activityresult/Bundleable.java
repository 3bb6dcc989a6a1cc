/*
 * Contract for objects saved to a Bundle and rebuilt from one by a Creator.
 */
package activityresult;

import android.os.Bundle;

public interface Bundleable {
    Bundle toBundle();

    interface Creator<T extends Bundleable> {
        T fromBundle(Bundle bundle);
    }
}
