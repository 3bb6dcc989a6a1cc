/*
 * Draws each scanned pen in the connect dialog's list as its MAC address with a selection icon,
 * setting the text color and the icon from the item's selected flag. It is given the dialog's
 * penList and reads the dialog's context for colors at bind time, so the dialog must still be
 * attached when rows are drawn.
 */
package app.drameren.dialog;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.welrora.drameren.model.PenInfo;
import com.welrora.xzwy.R;

import java.util.concurrent.CopyOnWriteArrayList;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
public final class PenListAdapter extends BaseRecyclerAdapter {

    public final DrameRenConnectDialog dialog;

    @Override // adapter.BaseRecyclerAdapter
    public final void bindItem(BaseViewHolder baseViewHolder, Object obj, int i) {
        BaseViewHolder baseViewHolder2 = baseViewHolder;
        PenInfo penInfo = (PenInfo) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder2, "holder");
        Intrinsics.checkNotNullParameter(penInfo, "item");
        AppCompatTextView appCompatTextView = (AppCompatTextView) baseViewHolder2.getView(R.id.tvDrameRenMac);
        // The address is shown after the prefix "MAC:" with no space between them.
        appCompatTextView.setText("MAC:" + penInfo.getMacAddress());
        // Set on every row whatever the pen's own state; the pen's selection is shown only by the
        // color and icon below.
        appCompatTextView.setSelected(true);

        AppCompatImageView appCompatImageView = (AppCompatImageView) baseViewHolder2.getView(R.id.ivDrameRenSelect);
        // Both branches set the color and the icon, because a recycled row still shows the
        // previous item's state.
        if (penInfo.getSelected()) {
            appCompatTextView.setTextColor(ContextCompat.getColor(this.dialog.requireContext(), R.color.colorPrimary));
            appCompatImageView.setImageResource(R.drawable.ic_smart_pen_selected);
            return;
        }
        appCompatTextView.setTextColor(ContextCompat.getColor(this.dialog.requireContext(), R.color.colorTextNotImportant));
        appCompatImageView.setImageResource(R.drawable.ic_smart_pen_selected_not);
    }


    public PenListAdapter(DrameRenConnectDialog dialog, Context context, CopyOnWriteArrayList<PenInfo> copyOnWriteArrayList) {
        // Every row uses the item layout given here over the list passed in; the dialog is kept
        // only to supply a context when colors are resolved.
        super(context, R.layout.item_dialog_smart_pen_connect, copyOnWriteArrayList);
        this.dialog = dialog;
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    }
}
