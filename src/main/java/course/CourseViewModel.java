/*
 * Holds one LiveData of request states wrapping the standard stroke list, which the loading
 * coroutine and the file callback post to.
 */
package course;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welrora.drameren.model.PenStroke;

import java.util.List;

import net.ellazo.RequestState;

public final class CourseViewModel extends ViewModel {
    public final MutableLiveData<RequestState<List<PenStroke>>> strokeListLiveData = new MutableLiveData<>();
}
