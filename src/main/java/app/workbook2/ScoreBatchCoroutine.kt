/*
 * Scores a list of handwritten words through the evaluation SDK in batches, sending one request
 * per batch with a 500 ms pause between requests. Each batch's callback turns the SDK results into
 * ScoreSdkResultBean values and stores them on the matching entity. For matched words it also
 * recolours the matched strokes, rewrites the entity's rect file and records the standard-file
 * name in savedFileNames. The shared finishedTokens list counts finished words across all batches,
 * so completion does not depend on the loop ending. When that count reaches wordsScores.size,
 * every recorded standard file is downloaded, and the entities are posted once all downloads
 * report back, or at once if none were recorded.
 */
package app.workbook2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.utils.JsonUtils
import app.workbook.StandardFileUtils
import com.fennevex.evaluation.EvaluationManager
import com.fennevex.evaluation.listener.IWordsScoreListener
import com.fennevex.evaluation.model.RecognitionResultBean
import com.fennevex.evaluation.model.WordsScoreData
import com.welrora.drameren.model.PenStroke
import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean
import com.welrora.xzwy.room.entity.ScoreResultEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.io.writeText
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Relies on entities and strokeGroups being index-aligned with wordsScores, and on batchCount
 * covering every index of wordsScores in steps of 11.
 */
class ScoreBatchCoroutine(
    private val batchCount: Int,
    private val wordsScores: List<WordsScoreData>,
    private val bookId: String,
    private val entities: List<ScoreResultEntity>,
    private val scoreHelper: WriteInfoViewModel,
    private val strokeGroups: List<List<PenStroke>>,
    private val context: Context,
    private val savedFileNames: CopyOnWriteArrayList<String>,
    private val finishedTokens: CopyOnWriteArrayList<String>,
    private val pathPrefix: String,
    private val resultLiveData: MutableLiveData<List<ScoreResultEntity>>,
    // Launched as a coroutine block, in the form of the app's suspend lambdas (callers pass null).
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is ignored; invoking the lambda just runs the batches.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Words are scored in batches of 11; the last batch takes the remainder
        for (i in 0 until batchCount) {
            // With 25 words and batchCount 3, the batches cover indexes 0..10, 11..21 and 22..24.
            val start = i * 11
            val end = if (i == batchCount - 1) wordsScores.size else start + 11

            val batchList = ArrayList<WordsScoreData>().apply {
                for (idx in start until end) add(wordsScores[idx])
            }

            val callback = object : IWordsScoreListener {
                override fun scoreResult(
                    success: Boolean,
                    results: ArrayList<RecognitionResultBean>,
                    msg: String?
                ) {
                    // This loops over the batch size, not results.size, so a word with no result
                    // gets a null bean and falls through to the error branch.
                    for (j in 0 until end - start) {
                        val scoreBean = if (j < results.size) {
                            // Converts the SDK bean into the app's ScoreSdkResultBean by
                            // serialising it to JSON and parsing that back.
                            val json = JsonUtils.toJson(results[j])!!
                            JsonUtils.fromJson(json, ScoreSdkResultBean::class.java)
                        } else null
                        if (scoreBean != null && scoreBean.success()) {
                            entities[start + j].recognitionResultBean = scoreBean

                            // Each entry in indexes is a position in this word's stroke group, and
                            // each stroke listed there gets colour 7.
                            results[j].indexes.forEach { idx ->
                                strokeGroups[start + j][idx.toInt()].color = 7
                            }
                            val sb = StringBuilder()
                            strokeGroups[start + j].forEach { s ->
                                sb.append("$s\n")
                            }
                            // Overwrites the rect file with one line per stroke, built from each
                            // stroke's toString, including the colour changes just made.
                            File(entities[start + j].rectFilePath).writeText(
                                sb.toString()
                            )

                            val name = results[j].name
                            val fileName = name + ".txt"

                            if (name.isNotEmpty()) {
                                entities[start + j].standardFilePath =
                                    StandardFileUtils.getStandardFile(context, fileName).absolutePath
                                // Skips a name already recorded, so each standard file is queued
                                // for download only once even if several words share it.
                                if (!savedFileNames.contains(name)) {
                                    savedFileNames.add(name)
                                }
                                entities[start + j].time = System.currentTimeMillis()
                            } else {
                                entities[start + j].time = System.currentTimeMillis()
                            }
                        } else {
                            // isNoStd is true only when a bean was parsed and reports no standard;
                            // a missing result gives false.
                            val isNoStd = scoreBean?.isNoStandard() == true
                            entities[start + j].recognitionResultBean =
                                WriteInfoViewModel.errorResult(isNoStd)
                            entities[start + j].time = System.currentTimeMillis()
                        }

                        // A token is added for every word, whether it succeeded or failed, so the
                        // count can reach the total word count.
                        finishedTokens.add("")
                        if (finishedTokens.size == wordsScores.size) {
                            // A fresh counter is used for this completion, so callbacks only
                            // compare against the number of saved names.
                            val downloadDone = CopyOnWriteArrayList<String>()
                            for (savedName in savedFileNames) {
                                val fname = savedName + ".txt"
                                val remote = pathPrefix + fname
                                StandardFileUtils.downloadFile(
                                    context,
                                    fname,
                                    remote,
                                    false
                                ) { _ ->
                                    // The download callback's argument is not inspected; entities
                                    // are posted once every saved name has reported back.
                                    val allDone = synchronized(downloadDone) {
                                        downloadDone.add("")
                                        downloadDone.size == savedFileNames.size
                                    }
                                    if (allDone) {
                                        resultLiveData.postValue(entities)
                                    }
                                }
                            }
                            // With no standard file to fetch, the entities are posted at once.
                            if (savedFileNames.isEmpty()) {
                                resultLiveData.postValue(entities)
                            }
                        }
                    }
                }
            }

            EvaluationManager.instance.getWordsScore(bookId, batchList, callback, 0, 1)
            // The loop does not wait for callbacks; batches are only spaced apart in time, and
            // results may arrive after the loop ends.
            delay(500)
        }
    }


}
