package user.repository

import androidx.lifecycle.MutableLiveData
import com.welrora.xzwy.mvvm.model.TeacherPhoneBean
import net.ellazo.RequestState

/**
 * Fetches teacher phone info. The response is delivered through result, not returned.
 */
class GetTeacherPhoneInfoCoroutine(
    private val viewModel: UserViewModel,
    private val result: MutableLiveData<RequestState<TeacherPhoneBean>>
) {
    suspend fun run() {
        viewModel.run{ repository.getTeacherPhoneInfo(result) }
    }
}
