/*
 * Forwards a click to the adapter's onItemClick callback with the row position and the pen
 * captured when the row was bound; PenListAdapter sets it on the delete icon.
 */
package drameren;

import android.view.View;

import com.welrora.xzwy.room.entity.PenEntity;

public final class PenItemClickListener implements View.OnClickListener {
    public final PenListAdapter adapter;
    public final int position;
    public final PenEntity item;

    public PenItemClickListener(PenListAdapter adapter, int position, PenEntity item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        adapter.onItemClick.invoke(position, item);
    }
}
