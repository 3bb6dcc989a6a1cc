/*
 * Exposes write-info loading to the UI. Each getWriteInfo call creates a new LiveData, starts
 * HomeRepository.getWriteInfo in viewModelScope and returns the LiveData at once. Results
 * therefore arrive later, and the work is cancelled when the ViewModel is cleared. A static helper
 * builds a failed ScoreSdkResultBean with empty fields.
 */
package app.workbook2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean
import com.welrora.xzwy.mvvm.model.WriteInfoBean
import kotlinx.coroutines.launch
import net.ellazo.RequestState
import java.util.ArrayList

class WriteInfoViewModel : ViewModel(){
    companion object {
        @JvmStatic
        fun errorResult(isPenOffline: Boolean): ScoreSdkResultBean {
            // An offline pen gives status -3 and any other failure gives -1; every remaining field
            // is zero, an empty string or an empty list.
            val status = if (isPenOffline) -3 else -1
            return ScoreSdkResultBean(
                false,
                status,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                0,
                ArrayList(),
                ArrayList(),
                ArrayList(),
                ArrayList(),
                ArrayList(),
                ArrayList()
            )
        }
    }

    val repository: HomeRepository = HomeRepository()
    /**
     * Each call returns a fresh LiveData, so observers of an earlier call do not receive the
     * results of later calls.
     */
    fun getWriteInfo( bookId: String, pageId: String):MutableLiveData<RequestState<WriteInfoBean>>{
        val liveData :MutableLiveData<RequestState<WriteInfoBean>> = MutableLiveData<RequestState<WriteInfoBean>>()
       viewModelScope.launch {
           repository.getWriteInfo(liveData, bookId, pageId)
        }
        return liveData
    }

}
