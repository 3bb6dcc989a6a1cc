package viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.utils.JsonUtils
import app.workbook.StandardFileUtils
import app.workbook2.WriteInfoViewModel
import com.fennevex.evaluation.listener.IWordsScoreListener
import com.fennevex.evaluation.model.RecognitionResultBean
import com.welrora.drameren.model.PenStroke
import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean
import com.welrora.xzwy.room.entity.ScoreResultEntity
import java.io.File

/**
 * The scoring service's answer for one word (the single-word form of ScoreBatchCoroutine's
 * listener): the result goes on the entity, the strokes it names as wrong get colour 7, the rect's
 * strokes are written to its stroke file, and the recognised character's standard file is fetched
 * before the entity is posted to resultData. A failed result posts an error result at once.
 */
class WordScoreCallback(
    private val entity: ScoreResultEntity,
    private val scoreHelper: WriteInfoViewModel,
    private val resultData: MutableLiveData<ScoreResultEntity>,
    private val strokes: List<PenStroke>,
    private val standardPrefix: String,
    private val context: Context
) : IWordsScoreListener {

    override fun scoreResult(isSuccess: Boolean, list: ArrayList<RecognitionResultBean>, message: String?) {
        val result = list.firstOrNull()
        val scoreBean = result?.let { JsonUtils.fromJson(JsonUtils.toJson(it)!!, ScoreSdkResultBean::class.java) }
        entity.time = System.currentTimeMillis()
        if (result == null || scoreBean == null || !scoreBean.success()) {
            entity.recognitionResultBean = WriteInfoViewModel.errorResult(scoreBean?.isNoStandard() == true)
            resultData.postValue(entity)
            return
        }
        entity.recognitionResultBean = scoreBean
        result.indexes.forEach { strokes[it].color = 7 }
        File(entity.rectFilePath).writeText(strokes.joinToString("") { "$it\n" })
        val fileName = result.name + ".txt"
        if (result.name.isEmpty()) {
            resultData.postValue(entity)
            return
        }
        entity.standardFilePath = StandardFileUtils.getStandardFile(context, fileName).absolutePath
        StandardFileUtils.downloadFile(context, fileName, standardPrefix + fileName, false) { _: Any? ->
            resultData.postValue(entity)
        }
    }
}
