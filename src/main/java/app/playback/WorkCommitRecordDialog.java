/*
 * Shows a list of homework submission records in a RecyclerView with a close icon. The records
 * given at construction feed a CommitRecordAdapter, which is created lazily when initView first
 * sets it on the list.
 */
package app.playback;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welrora.xzwy.mvvm.model.HomeworkPushRecordBean;

import java.util.ArrayList;
import java.util.List;

import app.paging.BaseDialogFragment;
import databinding.DialogWorkCommitRecordBinding;
import kotlin.Lazy;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class WorkCommitRecordDialog extends BaseDialogFragment<DialogWorkCommitRecordBinding> {
    public static final int START_POSITION = 0;
    /**
     * Kept by reference and given to the adapter by CommitRecordAdapterProvider.
     */
    public final List<HomeworkPushRecordBean> records;
    /**
     * Deferred because CommitRecordAdapterProvider calls requireContext, which throws before the
     * dialog is attached; after the first getValue the adapter is cached.
     */
    public final Lazy adapter;

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, DialogWorkCommitRecordBinding> getBindingInflater() {
        return DialogWorkCommitRecordBinding::inflate;
    }

    public WorkCommitRecordDialog(ArrayList<HomeworkPushRecordBean> dataList) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        this.records = dataList;
        this.adapter = kotlin.LazyKt.lazy(new CommitRecordAdapterProvider(this));
    }

    @Override
    public void initData() {
        DialogWorkCommitRecordBinding dialogWorkCommitRecordBinding = (DialogWorkCommitRecordBinding) this.binding;
        Intrinsics.checkNotNull(dialogWorkCommitRecordBinding);
        // A plain listener, unlike the debounced one in SummarizeDialog; tapping the icon only
        // dismisses the dialog.
        dialogWorkCommitRecordBinding.ivDialogClose.setOnClickListener(v -> dismiss());
    }

    @Override
    public void initView() {
        DialogWorkCommitRecordBinding dialogWorkCommitRecordBinding = (DialogWorkCommitRecordBinding) this.binding;
        Intrinsics.checkNotNull(dialogWorkCommitRecordBinding);
        dialogWorkCommitRecordBinding.recyclerView.setAdapter((CommitRecordAdapter) this.adapter.getValue());
    }
}
