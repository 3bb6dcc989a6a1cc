package app.playback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.other.OtherRepository
import app.viewmodel.other.scoreErrorReport
import com.welrora.xzwy.oss.OSSConfig
import kotlinx.coroutines.launch
import net.ellazo.RequestState

/**
 * The score error report after the written strokes are uploaded (the upload's success step,
 * dictation.StrokeRunnable's report branch): the standard file's OSS URL is the dialog's prefix, the
 * standard-points path and the standard file's name; the report's result goes to the dialog.
 */
fun ScoreErrorReportDialog.reportScoreError(wordUrl: String, reportType: Int) {
    val filePath = scoreResult.standardFilePath
    // The name after the last backslash, or else after the last slash.
    val separator = filePath.lastIndexOf('\\').takeIf { it >= 0 } ?: filePath.lastIndexOf('/')
    val standardUrl = prefix + OSSConfig.INSTANCE.standardPointsPath + filePath.substring(separator + 1)
    val repository = viewModel.value as OtherRepository
    val result = MutableLiveData<RequestState<Any>>()
    repository.viewModelScope.launch { repository.scoreErrorReport(standardUrl, wordUrl, reportType, result) }
    result.observe(viewLifecycleOwner, ObserverWrapper(ReportResultHandler(this)))
}
