package user.repository;

import static com.welrora.xzwy.mvvm.user.activity.UserScreens.logIn;
import static com.welrora.xzwy.mvvm.user.activity.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.google.gson.JsonObject;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import net.ellazo.RequestState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/** Feedback as the feedback screen sends it once its images are uploaded (SubmitFeedbackAction). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddFeedbackCoroutineTest extends UserScreens {
    @Test
    public void feedbackWithItsImageUrlsReachesTheServer() throws Exception {
        logIn("demo", "123456");
        UserViewModel viewModel = new UserViewModel();
        MutableLiveData<RequestState<Object>> result = new MutableLiveData<>();
        // Calling launch from Java needs every argument: an empty extra context, DEFAULT start,
        // and the coroutine object itself as the block. The raw MutableLiveData cast sidesteps the
        // generic type of the constructor parameter.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new AddFeedbackCoroutine(viewModel, "The pen lags", List.of("https://oss.example/a.png", "https://oss.example/b.png"), (MutableLiveData) result, null));

        waitFor(() -> result.getValue() != null && result.getValue().isSuccess());
        JsonObject sent = StandIns.backend().feedback().get(0);
        assertEquals("200001", sent.get("userId").getAsString());
        assertEquals("The pen lags", sent.get("content").getAsString());
        // The URLs are sent as one string, joined by a comma without spaces, in list order.
        assertEquals("https://oss.example/a.png,https://oss.example/b.png", sent.get("urls").getAsString());
    }
}
