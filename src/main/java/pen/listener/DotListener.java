/*
 * Callbacks for dot index changes, dot count changes and dot selection.
 */
package pen.listener;

import com.welrora.drameren.model.DotUnit;

public interface DotListener {
    void onDotIndexChanged(int index);

    void onDotCountChanged(int size);

    void onDotUnitSelected(DotUnit dotUnit);
}
