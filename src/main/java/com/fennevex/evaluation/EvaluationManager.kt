/*
 * Holds shared state for a character-scoring service and sends its requests through HttpManager's
 * requestApi. The caller passes the Application to init first, then calls initializeSdk, which
 * stores the user and device ids and reports the server's initialize result to a listener. After
 * that, getWordsScore wraps each WordsScoreData with the stored user id and sends one item, or
 * many items together in a single request. Responses and network failures arrive asynchronously
 * through asyncSubscribe and go to the listener supplied with each call.
 */
package com.fennevex.evaluation

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.fennevex.evaluation.http.HttpManager
import com.fennevex.evaluation.http.asyncSubscribe
import com.fennevex.evaluation.listener.IInitializeListener
import com.fennevex.evaluation.listener.IWordsScoreListener
import com.fennevex.evaluation.model.RecognitionResultBean
import com.fennevex.evaluation.model.WordsScoreData
import com.fennevex.evaluation.model.WordsScoreDataInner
import com.fennevex.evaluation.utils.NormalUtils
import java.io.File

/**
 * A single shared instance, created eagerly in the companion, is the only way to reach this class.
 */
class EvaluationManager private constructor() {

    /**
     * init assigns this, and getDeviceId and initializeToService read it, so reaching them before
     * init throws for an uninitialized lateinit.
     */
    private lateinit var mAppContext: Context

    /**
     * Stays empty until initializeSdk runs, and getWordsScore copies it into every item it builds.
     */
    private var mUserId: String = ""
    private var mDeviceId: String = ""

    private var mInitializeListener: IInitializeListener? = null

    companion object{
        val instance : EvaluationManager = EvaluationManager()
    }

    val appContext: Context
        get() = mAppContext

    fun init(application: Application) {
        mAppContext = application.applicationContext
    }

    fun releaseData(){

    }

    /**
     * getDeviceId reads mAppContext, so init must already have run.
     */
    fun initializeSdk(token: String, userId: String, initializeListener: IInitializeListener) {
        this.mInitializeListener = initializeListener
        this.mUserId = userId
        this.mDeviceId = getDeviceId()
        initializeToService(token)
    }

    private fun initializeToService(token: String){
        // The callbacks report to the listener captured here, even if a later initializeSdk call
        // replaces the field.
        val listener = mInitializeListener
        asyncSubscribe(
            HttpManager.instance.requestApi.initialize(
                token,NormalUtils.INSTANCE.getUniqueDeviceId(mAppContext)
            ), {
                listener?.initializeResult(it.isSuccess)
            }, {
                listener?.initializeResult(false)
            }
        )
    }

    /**
     * An empty name is sent as "*".
     */
    private fun renameCharacterName(characterName: String): String{
        return if(characterName == "")
            "*"
        else
            characterName
    }

    fun getWordsScore(
        token: String, wordScoreDataArray: ArrayList<WordsScoreData>,
        iWordsScoreListener: IWordsScoreListener, recordingStrategy: Int = 0,
        recognitionMode: Int = 0){

        val tempWordsScoreDataArray = ArrayList<WordsScoreDataInner>()
        wordScoreDataArray.forEach {
            tempWordsScoreDataArray.add(
                WordsScoreDataInner(it.fileData, renameCharacterName(it.characterName),it.characterType,
                    it.penType,it.penMac,this.mUserId)
            )
        }

        // Exactly one item uses the single-item endpoint, and any other count, including zero,
        // uses the batch endpoint.
        if (tempWordsScoreDataArray.size == 1){
            val wordScoreData = tempWordsScoreDataArray[0]
            val disposable = HttpManager.instance.requestApi.wordScore(token, wordScoreData.fileData, wordScoreData.characterName,
                wordScoreData.characterType.toString(),"ANDROID", recordingStrategy.toString(),
                wordScoreData.userId,this.mDeviceId,wordScoreData.penMac,wordScoreData.penType?.name,recognitionMode)

            asyncSubscribe(disposable, {
                val seqId = it.seq_id

                if (it.isSuccess){
                    val wordsScore = it.data!!
                    // Only these error values mark the single result as successful, but the bean
                    // is passed on either way.
                    val successError = arrayListOf(1, 2, 3, 7002)
                    if(successError.contains(wordsScore.error)){
                        iWordsScoreListener.scoreResult(true, arrayListOf<RecognitionResultBean>(wordsScore), seqId)
                    }
                    else{
                        iWordsScoreListener.scoreResult(false, arrayListOf<RecognitionResultBean>(wordsScore), seqId)
                    }
                }
                else{
                    iWordsScoreListener.scoreResult(false, ArrayList(), seqId)
                }
            }, {
                // On a transport failure the listener gets "ERROR_NETWORK" in place of a sequence
                // id.
                iWordsScoreListener.scoreResult(false, ArrayList(), "ERROR_NETWORK")
            })
        }
        else{
            // Fields are sent as parallel comma-separated lists: names "" and "x" become "*,x",
            // and a null penType becomes "null". fileData uses List.toString instead, giving "[a,
            // b]" with brackets and spaces.
            val disposable = HttpManager.instance.requestApi.wordsScore(token,
                tempWordsScoreDataArray.map { it.fileData }.toString(),
                tempWordsScoreDataArray.map { it.characterName }.joinToString(","),
                tempWordsScoreDataArray.map { it.characterType }.joinToString(","),
                "ANDROID",
                recordingStrategy.toString(),
                tempWordsScoreDataArray.map { it.userId }.joinToString(","),this.mDeviceId,
                tempWordsScoreDataArray.map { it.penMac }.joinToString(","),
                tempWordsScoreDataArray.map { it.penType?.name }.joinToString(","),
                recognitionMode)

            asyncSubscribe(disposable, {
                val seqId = it.seq_id

                if (it.isSuccess){
                    val wordsScore = it.data!!
                    val wordsScoreNew = ArrayList<RecognitionResultBean>()
                    val successError = arrayListOf(1, 2, 3, 7002)

                    // Both branches add the bean, so every returned result reaches the listener,
                    // and the overall flag is true.
                    wordsScore.forEach {
                        if(successError.contains(it.error)){
                            wordsScoreNew.add(it)
                        }
                        else{
                            wordsScoreNew.add(it)
                        }
                    }

                    val result = ArrayList<RecognitionResultBean>()
                    result.addAll(wordsScoreNew)

                    iWordsScoreListener.scoreResult(true, result, seqId)


                }
                else{
                    iWordsScoreListener.scoreResult(false, ArrayList(), seqId)
                }
            }, {
                iWordsScoreListener.scoreResult(false, ArrayList(), "ERROR_NETWORK")
            })
        }
    }

    /**
     * Reads the whole file and returns its lines in List.toString form: lines "a" and "b" give
     * "[a, b]".
     */
    fun parseFile(fileName: String): String{

        val parsePath = mutableListOf<String>()
        File(fileName).forEachLine { line ->
            parsePath.add(line)
        }

        return parsePath.toString() //传递内容
    }

    fun parseFiles(fileNames: ArrayList<String>): String{
        // Nests the per-file strings, so two files give something like "[[a, b], [c]]".
        val parsePaths = fileNames.map { parseFile(it) }
        return parsePaths.toString()
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the application's content resolver.
     */
    @SuppressLint("HardwareIds")
    private fun getDeviceId():String{
        return android.provider.Settings.Secure.getString(
            mAppContext.contentResolver,
            android.provider.Settings.Secure.ANDROID_ID
        )
    }

}
