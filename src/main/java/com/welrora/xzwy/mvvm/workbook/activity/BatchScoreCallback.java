/*
 * Turns the result of a scoring-token request into a batched scoring job for offline handwriting.
 * A failed request runs the callback and shows a toast. A successful one builds one WordsScoreData
 * per character, counts the groups of 11 they form, and launches ScoreBatchCoroutine with the
 * token, the results and a fresh LiveData. A ScoreSyncCallback observes that LiveData on the
 * activity, so whatever the coroutine or the error path publishes there ends the sync.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import com.fennevex.evaluation.model.PenType;
import com.fennevex.evaluation.model.WordsScoreData;
import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.mvvm.model.WriteInfoBean;
import com.welrora.xzwy.oss.OSSConfig;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.workbook.callback.ScoreSyncCallback;
import net.ellazo.RequestState;
import app.utils.JsonUtils;
import app.utils.Logger;
import app.workbook2.ScoreBatchCoroutine;
import app.workbook2.WriteInfoViewModel;

/**
 离线笔迹评分: 获取评分token后分批提交字评分.
 */
public final class BatchScoreCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OfflineDataSyncActivity activity;
    public final WriteInfoBean bean;
    public final List<ScoreResultEntity> scoreResultList;
    public final List<List<PenStroke>> strokeLists;
    public final List<String> characterNames;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    public BatchScoreCallback(
        OfflineDataSyncActivity activity, WriteInfoBean info,
        List results, List strokeLists, List chars, kotlin.jvm.functions.Function0<kotlin.Unit> cb
    ) {
        super(1);
        this.activity = activity;
        this.bean = info;
        this.scoreResultList = results;
        this.strokeLists = strokeLists;
        this.characterNames = chars;
        this.callback = cb;
    }

    // invoke(RequestState<String> state)
    @Override
    public final Object invoke(Object o) {
        RequestState state = (RequestState) o;
        kotlin.jvm.functions.Function0<kotlin.Unit> cb = this.callback;

        // A state that is neither success nor failure returns without running the callback, so
        // only a final state starts or abandons scoring.
        if (!state.isSuccess()) {
            if (state.isFailed()) {
                if (cb != null) cb.invoke();
                androidx.activity.ToastUtil.showToast("评分token获取失败");
            }
            return kotlin.Unit.INSTANCE;
            
        }
        OfflineDataSyncActivity activity = this.activity;
        WriteInfoViewModel vm = (WriteInfoViewModel) activity.syncViewModel.getValue();

        String aliPrefixStandard = this.bean.getAliPrefix()
            + OSSConfig.INSTANCE.getStandardPointsPath();

        Object data = state.data;
        // This null check and the parameter checks below sit outside the try block, so a null
        // there throws out of invoke instead of marking the results as errors.
        kotlin.jvm.internal.Intrinsics.checkNotNull(data);
        String token = (String) data;
        String macAddress = activity.macAddress;

        List<ScoreResultEntity> results = this.scoreResultList;
        List<List<PenStroke>> strokeLists = this.strokeLists;
        List<String> chars = this.characterNames;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aliPrefixStandard, "aliPrefixStandard");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(results, "scoreResultEntityList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(strokeLists, "strokeList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chars, "characterName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(macAddress, "penMac");

        androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData<>();

        // 字分批 每批11个字
        PenType penType = PenType.OTHER;

        // The pen type comes from the first stroke of the first character alone and applies to all
        // characters: 4 maps to ZB, 3 to ZA and 5 to ZT, while other codes or an empty first list
        // keep OTHER.
        if (!strokeLists.isEmpty() && !strokeLists.get(0).isEmpty()) {
            PenStroke item = strokeLists.get(0).get(0);
            int pType = item.getPenType();

            if (pType == 4) {
                penType = PenType.ZB;
            } else if (pType == 3) {
                penType = PenType.ZA;
            } else if (pType == 5) {
                penType = PenType.ZT;
            }
        }

        try {
            int index;
            int simpleScore;
            String jsonStrokes;
            WordsScoreData scoreData;

            // 字词划分为list<data>
            ArrayList<WordsScoreData> dataList = new ArrayList<>();
            int count = strokeLists.size();
            index = 0;

            // The name at each index of chars belongs to the strokes at the same index, so chars
            // must be at least as long as strokeLists; a shorter list throws here and takes the
            // catch branch.
            while (index < count) {
                simpleScore = 1;

                jsonStrokes = JsonUtils.toJson(strokeLists.get(index));
                kotlin.jvm.internal.Intrinsics.checkNotNull(jsonStrokes);
                String charName = chars.get(index);

                scoreData = new WordsScoreData(
                    jsonStrokes, charName, simpleScore, penType, macAddress
                );
                dataList.add(scoreData);
                index++;
            }

            // 按照11个字词划分
            int size = dataList.size() % 11 > 0 ? dataList.size() / 11 + 1 : dataList.size() / 11;

            // size above is the batch count rounded up: 25 characters give 2 full groups plus 3
            // left over, so 3 batches, while 22 give 2 and none give 0. The copy-on-write lists
            // start empty and tolerate appends from several threads.
            CopyOnWriteArrayList<String> recognizedList = new CopyOnWriteArrayList<>();
            CopyOnWriteArrayList<String> failedList = new CopyOnWriteArrayList<>();

            ScoreBatchCoroutine coroutine = new ScoreBatchCoroutine(
                size,
                dataList,
                token,
                results,
                vm,
                strokeLists,
                activity,
                recognizedList,
                failedList,
                aliPrefixStandard,
                liveData,
                null
            );

            // The job runs in GlobalScope, so it is not cancelled with the activity; its results
            // reach the UI only through liveData and the observer registered below.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, coroutine);
        } catch (Exception e) {
            String msg = JsonUtils.toJson(e);
            kotlin.jvm.internal.Intrinsics.checkNotNull(msg);

            Logger.log(msg);

            // Results whose recognition bean is still null get an error result and the current
            // time, while filled ones keep theirs; the loop runs over the size of strokeLists, so
            // results needs at least that many entries.
            int index = 0;
            int count = strokeLists.size();

            while (index < count) {
                ScoreResultEntity rst = results.get(index);
                if (rst.getRecognitionResultBean() == null) {
                    rst = results.get(index);
                    rst.setRecognitionResultBean(WriteInfoViewModel.errorResult(false));
                    rst = results.get(index);
                    rst.setTime(System.currentTimeMillis());
                }
                index++;
            }
            // Setting the value before observe runs is enough, since LiveData hands its latest
            // value to the observer once the activity is active.
            liveData.setValue(results);
        }

        ScoreSyncCallback syncCallback = new ScoreSyncCallback(activity, cb);
        liveData.observe(activity, new ObserverAdapter(syncCallback));
        return kotlin.Unit.INSTANCE;
    }

}
