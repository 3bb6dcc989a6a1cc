/*
 * Turns an upload progress report into a RequestState posted to the LiveData. The arguments are a
 * success flag, a finished flag, a queue number and the list of uploaded URLs. Failure posts a
 * failed state, success with the finished flag posts state 2 carrying the image URLs supplied at
 * construction, and anything else posts state 1 with the queue number.
 */
package dictation3;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;
import java.util.List;

import net.ellazo.RequestState;
import kotlin.Unit;
public final class UploadCallback extends Lambda implements Function4 {
    public final MutableLiveData<RequestState<List<String>>> liveData;
    public final List<String> imageUrls;

    public UploadCallback(MutableLiveData<RequestState<List<String>>> mutableLiveData, ArrayList<String> arrayList) {
        super(4);
        this.liveData = mutableLiveData;
        this.imageUrls = arrayList;
    }

    
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Both flags are unboxed below, so a null flag throws.
        Boolean bool = (Boolean) obj;
        Boolean bool2 = (Boolean) obj2;
        int queueNo = ((Number) obj3).intValue();
        List<String> list = (List) obj4;
        // The URL list must be non-null, but the finished state reports `imageUrls` rather than
        // this list.
        Intrinsics.checkNotNullParameter(list, "uploadSuccessUrlList");
        Boolean bool3 = bool;
        MutableLiveData<RequestState<List<String>>> mutableLiveData = this.liveData;
        if (!bool3) {
            mutableLiveData.postValue(RequestState.failed(null, 3));
            return Unit.INSTANCE;
        } else if (bool2) {
            mutableLiveData.postValue(new RequestState(2, imageUrls, null));
            return Unit.INSTANCE;
        } else {
            // Progress state: for queueNo 3 the posted list is ["3"]. postValue hands the value to
            // the main thread, so if several posts arrive before it runs, observers see only the
            // last one.
            ArrayList arrayList = new ArrayList();
            String stringValue=String.valueOf(queueNo) ;
            arrayList.add(stringValue);

            mutableLiveData.postValue(new RequestState(1, arrayList, null));
            return Unit.INSTANCE;
        }
    }
}
