/*
 * A bottom-anchored dialog fragment that shows the names of WorkBookPageInfoBean items on a wheel
 * and reports the chosen one. initData binds cancel and confirm to onClick and sets up a
 * non-cyclic wheel with five visible rows; its adapter reads the items list on each call. initView
 * pins the window to the bottom at full width. Confirm dismisses, then passes the wheel's current
 * item and its position to onConfirm if one was given; cancel only dismisses.
 */
package app.playback;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.click.ClickCallback;
import app.click.ClickListeners;
import app.paging.BaseDialogFragment;

import com.contrarywind.view.WheelView;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.WorkBookPageInfoBean;

import java.util.ArrayList;
import java.util.List;

import databinding.WorkDialogGradeSelectBinding;

public final class WheelGradeDialog extends BaseDialogFragment<WorkDialogGradeSelectBinding> implements ClickCallback {
    /**
     * The tag is the simple name of the nested WheelDialogPlaceholder class.
     */
    public static final String TAG = WheelDialogPlaceholder.class.getSimpleName();
    /**
     * The constructor stores the given list itself, so later changes to it reach the wheel through
     * the adapter.
     */
    public final List<WorkBookPageInfoBean> items;
    public final int initPosition;
    public final kotlin.jvm.functions.Function2<WorkBookPageInfoBean, Integer, kotlin.Unit> onConfirm;

    public WheelGradeDialog(ArrayList items, int initPosition, kotlin.jvm.functions.Function2 onConfirm) {
        this.items = items;
        this.initPosition = initPosition;
        this.onConfirm = onConfirm;
    }

    @Override
    public final void initData() {
        WorkDialogGradeSelectBinding binding = (WorkDialogGradeSelectBinding) this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding.tvCancel, "binding.tvCancel");
        ClickListeners.bind(binding.tvCancel, this, false);
        WorkDialogGradeSelectBinding binding1 = (WorkDialogGradeSelectBinding) this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding1);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding1.tvConfirm, "binding.tvConfirm");
        ClickListeners.bind(binding1.tvConfirm, this, false);

        WorkDialogGradeSelectBinding binding3 = (WorkDialogGradeSelectBinding) this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding3);
        WheelView wheelView = binding3.gradeWheelView;
        wheelView.setItemsVisibleCount(5);
        wheelView.setCyclic(false);
        int position = this.initPosition;
        // Only positions above 0 are applied; 0 or a negative value leaves the wheel at its
        // default start.
        if (position > 0) {
            wheelView.setInitPosition(position);
        }

        wheelView.setAdapter(new com.contrarywind.adapter.WheelAdapter<String>() {
            @Override
            public final int getItemsCount() {
                return WheelGradeDialog.this.items.size();
            }

            @Override
            public final String getItem(int index) {
                return WheelGradeDialog.this.items.get(index).getName();
            }
        });

    }

    @Override
    public final void initView() {
        Window window = null;
        WindowManager.LayoutParams param = null;
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
        }

        if (window != null) {
            param = window.getAttributes();
        }

        if (param != null) {
            // 80 is Gravity.BOTTOM, so the dialog sits at the bottom of the screen.
            param.gravity = 80;
        }

        if (window != null) {
            window.setAttributes(param);
        }

        if (window != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height fitted
            // to the content.
            window.setLayout(-1, -2);
        }
    }

    @Override
    public final void onClick(View v) {
        Integer id = v.getId();
        if (id == null || id.intValue() != R.id.tvCancel) {
            if (id != null && id.intValue() == R.id.tvConfirm) {
                this.dismiss();
                // The binding is read after dismiss(), so it must still be set at that point or
                // checkNotNull throws.
                WorkDialogGradeSelectBinding binding = (WorkDialogGradeSelectBinding) this.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                int itemPosition = binding.gradeWheelView.getCurrentItem();
                kotlin.jvm.functions.Function2 onConfirm = this.onConfirm;
                if (onConfirm != null) {
                    // items must contain the wheel's current position, or get throws; a null
                    // onConfirm skips the report but the dialog is still dismissed.
                    onConfirm.invoke(this.items.get(itemPosition), itemPosition);
                }
            }
        } else {
            this.dismiss();
        }

    }

    @Override
    public final kotlin.jvm.functions.Function3<LayoutInflater, ViewGroup, Boolean, WorkDialogGradeSelectBinding> getBindingInflater() {
        return GradeSelectInflater.INSTANCE;
    }

    public static final class WheelDialogPlaceholder {

    }
}
