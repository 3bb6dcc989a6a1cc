/*
 * Binds saved pens to rows of a paged list, showing each pen's name and MAC and whether it is the
 * pen PenManager currently reports. The connected pen's row hides its delete icon and no click
 * listener is attached for it here. Other rows show the icon according to showDelete and route its
 * clicks through PenItemClickListener to onItemClick. DiffCallback lets the list tell moved rows
 * from changed ones.
 */
package drameren;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;

import app.paging.BaseListAdapter;

import app.ble2.PenManager;

import com.welrora.drameren.model.PenInfo;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.drameren.activity.PenItemClickHandler;
import com.welrora.xzwy.room.entity.PenEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PenListAdapter extends BaseListAdapter {
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback();
    /**
     * Only read for pens that are not connected; a change takes effect the next time each row is
     * bound.
     */
    public boolean showDelete;
    public final Function2<Integer, PenEntity, Unit> onItemClick;

    public static final class DiffCallback extends DiffUtil.ItemCallback {

        @Override
        public final boolean areContentsTheSame(Object o, Object o1) {
            PenEntity oldItem = (PenEntity) o;
            PenEntity newItem = (PenEntity) o1;
            // Uses full equality of the entities, so any differing field makes the row rebind.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public final boolean areItemsTheSame(Object o, Object o1) {
            PenEntity oldItem = (PenEntity) o;
            PenEntity newItem = (PenEntity) o1;
            return Intrinsics.areEqual(oldItem.getUserPenId(), newItem.getUserPenId());
        }
    }

    public PenListAdapter(PenItemClickHandler onItemClick) {
        super(DIFF_CALLBACK);
        this.onItemClick = onItemClick;
    }

    @Override // app.paging.BaseListAdapter
    public void bindItem(BaseListAdapter.BaseViewHolder holder, Object o, int position) {
        PenEntity item = (PenEntity) o;
        if (item.getPenName().length() == 0) {
            // Unnamed pens show the default name followed by the last 5 characters of the MAC
            String string = getContext().getString(R.string.smart_pen_name_default);
            // Needs a MAC of at least 5 characters; for "AA:BB:CC:DD:EE:FF" the suffix is "EE:FF".
            String substring = item.getMac().substring(item.getMac().length() - 5);
            holder.setText(R.id.tv_pen_name, string + substring);
        } else {
            holder.setText(R.id.tv_pen_name, item.getPenName());
        }
        holder.setText(R.id.tv_pen_mac, "MAC:" + item.getMac());
        PenInfo penInfo = PenManager.INSTANCE.getPenInfo();
        // A null pen info means no pen is connected, so every row takes the not-connected branch.
        if (penInfo != null && Intrinsics.areEqual(penInfo.getMacAddress(), item.getMac())) {
            holder.setVisibleOrInvisible(R.id.iv_delete, false);
            holder.setTextColor(R.id.tv_connect_status, androidx.core.content.ContextCompat.getColor(getContext(), R.color.color09BB07));
            holder.setText(R.id.tv_connect_status, getContext().getString(R.string.connected));
            View statusView = holder.getView(R.id.iv_pen_connected_status);
            if (statusView instanceof ImageView) {
                ((ImageView) statusView).setImageResource(R.drawable.ic_smart_pen_list_connected);
            }
            // Returning here skips the listener set-up below, so the connected pen's delete icon
            // gets no click handler in this bind.
            return;
        }
        holder.setVisibleOrInvisible(R.id.iv_delete, this.showDelete);
        holder.setTextColor(R.id.tv_connect_status, androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorC2C2C2));
        holder.setText(R.id.tv_connect_status, getContext().getString(R.string.not_connected));
        View statusView2 = holder.getView(R.id.iv_pen_connected_status);
        if (statusView2 instanceof ImageView) {
            ((ImageView) statusView2).setImageResource(R.drawable.ic_smart_pen_list_disconnect);
        }
        // The position is captured at bind time and handed to onItemClick as it is.
        PenItemClickListener penItemClickListener = new PenItemClickListener(this, position, item);
        View view = holder.getView(R.id.iv_delete);
        if (view != null) {
            view.setOnClickListener(penItemClickListener);
        }
    }

    /** Registers the list's load-state listener (the refresh spinner and the empty view). */
    public final void setLoadStateObserver(kotlin.jvm.functions.Function1 observer) {
        addLoadStateListener(observer);
    }

    /** Called when a pen deletion has gone through: loads the list again without that pen. */
    public final void onLoadComplete() {
        refresh();
    }

    @Override // app.paging.BaseListAdapter
    public int getLayoutRes() {
        return R.layout.item_smart_pen_list;
    }
}
