package app.playback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.workbook2.VideoByWordFetch
import app.workbook2.WriteInfoViewModel
import com.welrora.xzwy.mvvm.model.VideoListBean
import kotlinx.coroutines.launch
import net.ellazo.RequestState

/** The teaching video of a word, looked up by its name (the playback dialog's video button). */
fun WriteInfoViewModel.getWriteInfo(videoName: String): LiveData<RequestState<VideoListBean.VideoBean>> {
    val liveData = MutableLiveData<RequestState<VideoListBean.VideoBean>>()
    viewModelScope.launch { VideoByWordFetch(liveData, videoName)() }
    return liveData
}
