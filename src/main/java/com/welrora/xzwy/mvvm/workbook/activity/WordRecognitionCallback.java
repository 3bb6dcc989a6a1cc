/*
 * Handles the scoring-token result for one written character. On success it builds one
 * WordsScoreData from the character's strokes, its name, a score type chosen from the standard
 * file name and a pen type from the first stroke. It sends that through EvaluationManager and
 * observes a LiveData that WordScoreCallback or the error path fills, passing the outcome to
 * ScoreResultHandlerD. On failure it marks the entity with an error result and saves it through
 * WriteActivity.saveResult; any other state does nothing.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import com.fennevex.evaluation.EvaluationManager;
import com.fennevex.evaluation.model.PenType;
import com.fennevex.evaluation.model.WordsScoreData;
import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.mvvm.model.WriteInfoBean;
import com.welrora.xzwy.oss.OSSConfig;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.workbook.callback.ScoreResultHandlerD;
import net.ellazo.RequestState;
import app.utils.FileUtils;
import app.utils.JsonUtils;
import viewmodel.WordScoreCallback;
import app.workbook2.WriteInfoViewModel;

/**
 * 1. 字迹识别
 * 2. 调用应用层callback
 */
public final class WordRecognitionCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WriteActivity activity;
    public final ScoreResultEntity entity;
    public final List<PenStroke> strokeList;
    /**
     * Read through element when invoke runs, so a name assigned to the holder after construction
     * is the one scored.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef<String> characterName;
    /**
     * Passed on to the result handler or to saveResult, depending on the branch taken.
     */
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onResult;

    public WordRecognitionCallback(WriteActivity activity, ScoreResultEntity entity, ArrayList strokeList,
            kotlin.jvm.internal.Ref.ObjectRef characterName, kotlin.jvm.functions.Function0<kotlin.Unit> onResult) {
        super(1);
        this.activity = activity;
        this.entity = entity;
        this.strokeList = strokeList;
        this.characterName = characterName;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object o) {
        RequestState state = (RequestState) o;
        if (state.isSuccess()) {
            WriteInfoViewModel vm = activity.getViewModel();
            WriteInfoBean writeBean = activity.writeInfoBean;
            // writeInfoBean is a late-initialized property; reading it before it is set throws
            // here.
            if (writeBean == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("writeInfoBean");
                throw null;
            }

            String aliPrefixStandard = writeBean.getAliPrefix()
                + OSSConfig.INSTANCE.getStandardPointsPath();

            Object data = state.data;
            kotlin.jvm.internal.Intrinsics.checkNotNull(data);
            String token = (String) data;
            String name = this.characterName.element;
            String penMac = this.activity.penMac;

            androidx.lifecycle.MutableLiveData resultData = new androidx.lifecycle.MutableLiveData<>();

            // 标准字文件名为纯数字时评分类型为3, 否则为1
            String standardFilePath = this.entity.getStandardFilePath();
            int scoreType;
            // Example: an empty path gives 1; a file name of 1024 matches the digits-only pattern
            // and gives 3, while ab12 gives 1.
            if (standardFilePath.length() == 0) {
                scoreType = 1;
            } else {
                String fileName = FileUtils.getFileNameNoExtension(standardFilePath);
                scoreType = Pattern.compile("[0-9]*").matcher(fileName).matches() ? 3 : 1;
            }

            // Only the first stroke decides the pen type: 4 maps to ZB, 3 to ZA and 5 to ZT, while
            // other codes or no strokes keep OTHER.
            PenType penType = PenType.OTHER;
            if (!this.strokeList.isEmpty()) {
                int pType = this.strokeList.get(0).getPenType();
                if (pType == 4) {
                    penType = PenType.ZB;
                } else if (pType == 3) {
                    penType = PenType.ZA;
                } else if (pType == 5) {
                    penType = PenType.ZT;
                }
            }

            // 执行单字评分
            try {
                String jsonStrokes = JsonUtils.toJson(this.strokeList);
                kotlin.jvm.internal.Intrinsics.checkNotNull(jsonStrokes);
                WordsScoreData scoreData = new WordsScoreData(jsonStrokes, name, scoreType, penType, penMac);
                ArrayList<WordsScoreData> dataList = new ArrayList<>();
                dataList.add(scoreData);
                EvaluationManager.Companion.getInstance().getWordsScore(
                    token, dataList,
                    new WordScoreCallback(this.entity, vm, resultData, this.strokeList, aliPrefixStandard, this.activity),
                    0, 1
                );
            } catch (Exception e) {
                // If building or sending the request throws, the entity gets an error result and
                // the current time, and postValue still publishes it so the observer below sees an
                // outcome.
                this.entity.setRecognitionResultBean(WriteInfoViewModel.errorResult(false));
                this.entity.setTime(System.currentTimeMillis());
                resultData.postValue(this.entity);
            }

            // 评分结果处理
            ScoreResultHandlerD handler = new ScoreResultHandlerD(
                this.activity, this.entity, this.onResult
            );
            // The observer is added after the request is sent, which still works because LiveData
            // delivers the latest value to an observer once the activity is active.
            resultData.observe(this.activity, new CallbackObserver(handler));
        } else if (state.isFailed()) {
            activity.getViewModel();
            // Unlike the success branch, nothing is observed here; the error result is set on the
            // entity before saveResult receives it together with onResult.
            this.entity.setRecognitionResultBean(WriteInfoViewModel.errorResult(false));
            WriteActivity.saveResult(this.activity, this.entity, this.onResult, this.entity);
        }
        return kotlin.Unit.INSTANCE;
    }
}
