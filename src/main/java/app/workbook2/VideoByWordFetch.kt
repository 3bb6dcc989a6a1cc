/*
 * Looks up the content videos for one word on the IO dispatcher and posts only the first video to
 * the given LiveData as RequestState(2, video, null).
 */
package app.workbook2

import androidx.lifecycle.MutableLiveData
import com.welrora.xzwy.api.HttpResponse
import com.welrora.xzwy.mvvm.model.VideoListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.ellazo.RequestState

class VideoByWordFetch(private val result: MutableLiveData<RequestState<VideoListBean.VideoBean>>, private val word: String) {
    suspend operator fun invoke() {
        val response: HttpResponse<*> = withContext(Dispatchers.IO) {
            VideoByWordHttpCall(word).httpCall()
        }
        // Nothing is posted on failure or when the list is null or empty, so observers see no new
        // state in those cases.
        if (response.isSuccess()) {
            val videoResult = response.result as VideoListBean?
            val contentVideoList = videoResult?.contentVideoList
            if (contentVideoList != null && contentVideoList.isNotEmpty()) {
                val video = contentVideoList[0]
                result.postValue(RequestState(2, video, null))
            }
        }

    }
}
