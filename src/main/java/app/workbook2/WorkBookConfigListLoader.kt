/*
 * Forwards the grade, subject and class ids to the repository's queryWorkBookConfigList, which
 * reports into the given liveData. viewModel serves only to reach that repository.
 */
package app.workbook2

import androidx.lifecycle.MutableLiveData
import com.welrora.xzwy.mvvm.model.WorkBookListBean
import net.ellazo.RequestState

private class WorkBookConfigListLoader(
    private val viewModel: BookConfigViewModel,
    private val gradeId: String,
    private val subjectId: String,
    private val classId: String,
    private val liveData: MutableLiveData<RequestState<WorkBookListBean?>>,
) {

    suspend fun load() {
        viewModel.repository.value.queryWorkBookConfigList(
            gradeId, subjectId, classId, liveData,
        )
    }

}
