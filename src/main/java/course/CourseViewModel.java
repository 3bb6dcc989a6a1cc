package course;

import androidx.lifecycle.s0_2;
import androidx.lifecycle.z_2;

import com.welrora.drameren.model.PenStroke;

import java.util.List;

import net.ellazo.RequestState;

/**
 * Holds the standard stroke-list request state for observers.
 */
public final class CourseViewModel extends s0_2 {
    public final z_2<RequestState<List<PenStroke>>> strokeListLiveData = new z_2<>();
}
