/*
 * Builds a request parameter map from a CommitBean, submits it to the repository and reports each
 * stage through a LiveData of RequestState. The score fields are always added. Each optional group
 * is added only when its key field is non-empty. A non-empty teacherId chooses commitWriteInfoV1,
 * and otherwise commitWriteInfo is used; both paths report progress the same way. CommitWriteTask
 * wraps the extension as a coroutine block bound to one view model, bean and LiveData.
 */
package app.workbook2

import androidx.lifecycle.MutableLiveData
import app.utils.JsonUtils
import com.welrora.xzwy.mvvm.model.CommitBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.ellazo.RequestState
import kotlin.coroutines.Continuation

/**
 * 提交测试成绩请求任务协程
 *
 * @param commitBean `CommitBean` 提交请求数据
 * @param liveData `MutableLiveData<RequestState<Any>>` 数据容器
 */
suspend fun WriteInfoViewModel.commitWriteTask(commitBean: CommitBean, liveData: MutableLiveData<RequestState<Any>>) {
    val params = HashMap<String, Any>()
    when {
        // noScore is sent as the string "1" or "0", not as a boolean.
        commitBean.noScore -> {
            params["noScore"] = "1"
        }
        else -> {
            params["noScore"] = "0"
        }
    }
    when {
        // These four fields travel together. An empty lowestScoreRectId drops lowestScore,
        // uglyCharId and uglyCharType as well, whatever they hold.
        commitBean.lowestScoreRectId.isNotEmpty() -> {
            params["rectId"] = commitBean.lowestScoreRectId
            params["lowestScore"] = commitBean.lowestScore
            params["uglyCharId"] = commitBean.uglyCharId
            params["uglyCharType"] = commitBean.uglyCharType
        }
    }
    params["averageScore"] = commitBean.averageScore
    params["strokeCountScore"] = commitBean.strokeCountScore //笔画数正确率
    params["strokeOrderScore"] = commitBean.strokeOrderScore //笔顺规则正确率
    params["spacingStructureScore"] = commitBean.spacingStructureScore //间隔和结构正确率
    params["strokeLengthScore"] = commitBean.strokeLengthScore //笔划长度正确率
    params["structionScore"] = commitBean.structionScore //框字结构正确率
    params["speedScore"] = commitBean.speedScore //速度正确率
    params["starNum"] = commitBean.starNum //明星
    params["trophyNum"] = commitBean.trophyNum //奖杯
    when {
        // The dot file path is sent only alongside a non-empty image path, so an empty image path
        // omits both keys.
        commitBean.singleWordImgPath.isNotEmpty() -> {
            params["singleWordImgPath"] = commitBean.singleWordImgPath
            params["singleWordDotFilePath"] = commitBean.singleWordDotFilePath
        }
    }
    params["comment"] = commitBean.comment
    //所有整字成绩集合
    when {
        commitBean.scoreResultList.isNotEmpty() -> {
            // The whole-word results are serialized to one JSON string. An empty list omits the
            // key instead of sending an empty array.
            params["wholeWords"] = JsonUtils.toJson(commitBean.scoreResultList)!!
        }
    }
    //只针对数字
    when {
        commitBean.averageScoreNumber.isNotEmpty() -> {
            params["avgNumber"] = commitBean.averageScoreNumber
        }
    }
    //只针对汉字-笔 Stroke
    when {
        commitBean.averageScoreStroke.isNotEmpty() -> {
            params["avgStroke"] = commitBean.averageScoreStroke
        }
    }
    //只针对汉字-部首 Radical
    when {
        commitBean.averageScoreRadical.isNotEmpty() -> {
            params["avgRadical"] = commitBean.averageScoreRadical
        }
    }
    //只针对汉字-结构 Glyph
    when {
        commitBean.averageScoreGlyph.isNotEmpty() -> {
            params["avgGlyph"] = commitBean.averageScoreGlyph
        }
    }
    //只针对诗句
    when {
        commitBean.averageScorePoetry.isNotEmpty() -> {
            params["avgPoetry"] = commitBean.averageScorePoetry
        }
    }
    when {
        // For example, teacherId "t1" adds teacherId and classroomId, even an empty classroomId,
        // and calls commitWriteInfoV1. An empty teacherId sends neither key and calls
        // commitWriteInfo.
        commitBean.teacherId.isNotEmpty() -> {
            params["teacherId"] = commitBean.teacherId
            params["classroomId"] = commitBean.classroomId
            // flowOn moves only the repository call onto Dispatchers.IO. onStart, catch and
            // collect stay in the caller's context.
            flow<RequestState<Any>> {
                emit(repository.commitWriteInfoV1(commitBean, params))
            }.flowOn(Dispatchers.IO).onStart {
                liveData.postValue(RequestState(1, null, null))
            }.catch {
                liveData.postValue(RequestState(3, null, it.message))
            }.collect {
                // collect assigns value directly, which LiveData allows only on the main thread,
                // so the calling coroutine must run there.
                liveData.value = it
            }
        }
        else -> {
            flow<RequestState<Any>> {
                emit(repository.commitWriteInfo(commitBean, params))
            }.flowOn(Dispatchers.IO).onStart {
                liveData.postValue(RequestState(1, null, null))
            }.catch {
                // Any exception from the request ends the flow. Only its message is forwarded,
                // with no data.
                liveData.postValue(RequestState(3, null, it.message))
            }.collect {
                liveData.value = it
            }
        }
    }
}

/**
 * The commit step as CommitPathsHandler launches it in the view model's scope: a coroutine block
 * that runs [commitWriteTask] for [commitBean] into [liveData].
 */
class CommitWriteTask(
    private val viewModel: WriteInfoViewModel,
    private val commitBean: CommitBean,
    private val liveData: MutableLiveData<RequestState<Any>>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used. The block just runs the extension on the stored view model.
     */
    override suspend fun invoke(p1: CoroutineScope) = viewModel.commitWriteTask(commitBean, liveData)
}
