/*
 * Holds two RequestState LiveData streams, one for the work book list and one for the dictation
 * question list. Values are posted to them from outside this class.
 */
package dictation3;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welrora.xzwy.mvvm.model.DictationQuestionListBean;
import com.welrora.xzwy.mvvm.model.WorkBookListBean;

import net.ellazo.RequestState;

public final class WorkBookViewModel extends ViewModel {

  public final MutableLiveData<RequestState<WorkBookListBean>> work=new MutableLiveData<>();

  public final MutableLiveData<RequestState<DictationQuestionListBean>> dictationQuestionLiveData=new MutableLiveData<>();

  /** The getter the question loader reads the question list state through. */
  public MutableLiveData<RequestState<DictationQuestionListBean>> getDictationQuestionLiveData() {
    // Returns the field itself, so callers post to and observe the same LiveData.
    return dictationQuestionLiveData;
  }

}
