/*
 * Builds the commit-record adapter for WorkCommitRecordDialog's lazy adapter property the first
 * time that property is read.
 */
package app.playback;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CommitRecordAdapterProvider extends Lambda<CommitRecordAdapter> implements Function0<CommitRecordAdapter> {
    public final WorkCommitRecordDialog this$0;

    public CommitRecordAdapterProvider(WorkCommitRecordDialog workCommitRecordDialog) {
        super(0);
        this.this$0 = workCommitRecordDialog;
    }

    @Override
    public CommitRecordAdapter invoke() {
        WorkCommitRecordDialog workCommitRecordDialog = this.this$0;
        Context context = workCommitRecordDialog.requireContext();
        return new CommitRecordAdapter(context, workCommitRecordDialog.records);
    }
}
