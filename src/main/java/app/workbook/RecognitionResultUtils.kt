package app.workbook

import android.content.Context
import android.graphics.Color
import com.welrora.xzwy.mvvm.model.ScoreCommentBean
import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean

/**
 * Score text, score colour and the comment rows of a scoring result, as the score dialogs show them.
 */
object RecognitionResultUtils {
    /** Green from 85, orange from 60, red below. */
    private val GOOD = Color.parseColor("#09BB07")
    private val FAIR = Color.parseColor("#FE8110")
    private val POOR = Color.parseColor("#E74444")

    @JvmStatic
    fun scoreColor(score: Float): Int = if (score >= 85f) GOOD else if (score >= 60f) FAIR else POOR

    @JvmStatic
    fun scoreColor(score: Int): Int = scoreColor(score.toFloat())

    /** Whole scores without decimals, others with one decimal. */
    @JvmStatic
    fun formatScore(score: Float): String =
        if (score == Math.floor(score.toDouble()).toFloat()) score.toInt().toString() else String.format("%.1f", score)

    @JvmStatic
    fun formatScore(score: Int): String = score.toString()

    @JvmStatic
    fun getScoreText(score: Int): String = formatScore(score)

    @JvmStatic
    fun getScoreColor(score: Int): Int = scoreColor(score)

    /**
     * The comments in the order the dialogs read them: 0 wrong character, 1 stroke count, 2 stroke order,
     * 3 spacing structure, 4 stroke length, 5 structure; each with its audios and the colour of its score.
     */
    @JvmStatic
    fun buildComments(context: Context, result: ScoreSdkResultBean): ArrayList<ScoreCommentBean> = arrayListOf(
        ScoreCommentBean("", result.z108incorrectCharacterSound ?: emptyList(), scoreColor(result.score)),
        ScoreCommentBean(result.strokeCount, result.z103strokeCountSound ?: emptyList(), scoreColor(result.strokeCountScore)),
        ScoreCommentBean(result.strokeOrder, result.z104strokeOrderSound ?: emptyList(), scoreColor(result.strokeOrderScore)),
        ScoreCommentBean(result.spacingStructure, result.z105spacingStructureSound ?: emptyList(), scoreColor(result.spacingStructureScore)),
        ScoreCommentBean(result.strokeLength, result.z106strokeLengthSound ?: emptyList(), scoreColor(result.strokeLengthScore)),
        ScoreCommentBean(result.z102struction ?: "", result.z107structionSound ?: emptyList(), scoreColor(result.z101structionScore))
    )

    @JvmStatic
    fun getScoreComments(context: Context, result: ScoreSdkResultBean): ArrayList<ScoreCommentBean> = buildComments(context, result)

    /**
     * The label drawn on a scored rect of the page: the score for a result the engine could score, a
     * right or wrong mark for the answers of the ABC and stroke-order engines (code -2, right when
     * status is set), a "not recognised" word otherwise. The screens reach it under three names.
     */
    @JvmStatic
    fun getDisplayText(context: Context, result: ScoreSdkResultBean): String = when {
        result.success() -> formatScore(result.score)
        result.error == -2 -> context.getString(if (result.status) com.welrora.xzwy.R.string.score_label_right else com.welrora.xzwy.R.string.score_label_wrong)
        else -> context.getString(com.welrora.xzwy.R.string.score_label_failed)
    }

    @JvmStatic
    fun getResultText(context: Context, result: ScoreSdkResultBean): String = getDisplayText(context, result)

    @JvmStatic
    fun getLabelName(context: Context, result: ScoreSdkResultBean): String = getDisplayText(context, result)

    /** The colour of that label: the score's colour, green for a right answer, red for a wrong one or a result that could not be scored. */
    @JvmStatic
    fun getResultColor(result: ScoreSdkResultBean): Int =
        if (result.success()) scoreColor(result.score) else if (result.error == -2 && result.status) GOOD else POOR

    @JvmStatic
    fun getResultScore(result: ScoreSdkResultBean): Int = getResultColor(result)

    @JvmStatic
    fun getLabelColor(result: ScoreSdkResultBean): Int = getResultColor(result)
}
