/*
 * One-argument callback run with a map of uploaded file names. It writes full storage paths into
 * the held CommitBean, then launches CommitWriteTask in the activity's WriteInfoViewModel. It
 * observes the LiveData handed to that task with a CommitResultAction tied to the activity.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import com.welrora.xzwy.mvvm.model.CommitBean;
import com.welrora.xzwy.oss.OSSConfig;

import java.util.Map;

import app.workbook.callback.CommitResultAction;
import app.utils.Logger;
import app.workbook2.CommitWriteTask;
import app.workbook2.WriteInfoViewModel;

public final class CommitPathsHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final CommitBean commitBean;
    public final WriteActivity activity;

    public CommitPathsHandler(CommitBean commitBean, WriteActivity activity) {
        super(1);
        this.commitBean = commitBean;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object fileTypeArray) {
        Map map = (Map) fileTypeArray;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "fileTypeArray");
        // Each path is an OSSConfig folder prefix followed by the map value stored under a fixed
        // key.
        this.commitBean.setWholeWordImgPath(OSSConfig.INSTANCE.getWorkImgPath() + map.get("wholePageImg"));
        this.commitBean.setWholeWordDotFilePath(OSSConfig.INSTANCE.getWorkPointsPath() + map.get("wholePageDots"));
        // Single-grid paths are set only when a lowest-scoring rect id is present and the map
        // holds more than two entries; in that case the single image path is set to an empty
        // string.
        if (this.commitBean.getLowestScoreRectId().length() > 0 && map.size() > 2) {
            this.commitBean.setSingleWordImgPath("");
            this.commitBean.setSingleWordDotFilePath(OSSConfig.INSTANCE.getGridPointsPath() + map.get("singleGridDots"));
        }
        Logger.log("本地文件上传完毕");
        int defaultInt = WriteActivity.DEFAULT_INT;
        WriteInfoViewModel vm = this.activity.getViewModel();
        androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData<>();
        // Runs in the ViewModel's scope with the default start mode, so the coroutine is cancelled
        // with the ViewModel; liveData is passed to the task before the observer below is
        // attached.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(vm), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CommitWriteTask(vm, this.commitBean, liveData, null));
        CommitResultAction observer = new CommitResultAction(this.commitBean, this.activity);
        // Observation follows the activity's lifecycle, and ObserverAdapter forwards each emitted
        // value to CommitResultAction.
        liveData.observe(this.activity, new ObserverAdapter(observer));
        return kotlin.Unit.INSTANCE;
    }
}
