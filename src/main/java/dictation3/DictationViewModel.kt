package dictation3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welrora.xzwy.mvvm.model.WorkBookListBean
import net.ellazo.RequestState

/**
 * The dictation course list's state: CourseListCoroutine posts the loading, result and failure states of
 * the dictation course request (account/course/channelCourse with voice=1) here.
 */
class DictationViewModel : ViewModel() {
    val workBookLiveData = MutableLiveData<RequestState<WorkBookListBean>>()
}
