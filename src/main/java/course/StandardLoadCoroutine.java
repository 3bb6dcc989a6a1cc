/*
 * Starts loading one standard stroke file for the course view model. It posts a loading state,
 * derives the local file name from the uId, and asks StandardFileUtils to download the file from
 * fileUrl. The download gets a StandardFileLoadCallback that parses the file and posts the result.
 * The body never suspends, so the coroutine finishes as soon as the download has been requested.
 */
package course;

import android.app.Application;

import androidx.activity.Utils;

import app.workbook.StandardFileUtils;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import net.ellazo.RequestState;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
@DebugMetadata(c = "com.welrora.xzwy.mvvm.course.CourseViewModel$getStandard$1", f = "CourseViewModel.kt", l = {}, m = "invokeSuspend")
public final class StandardLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $fileUrl;
    public final String $uId;
    public final CourseViewModel viewModel;

    public StandardLoadCoroutine(CourseViewModel courseViewModel, String str, String str2, Continuation<? super StandardLoadCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = courseViewModel;
        this.$uId = str;
        this.$fileUrl = str2;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Each call builds a new instance with the same captured values and runs its body straight
        // away.
        return ((StandardLoadCoroutine) (Object) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new StandardLoadCoroutine(this.viewModel, this.$uId, this.$fileUrl, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CourseViewModel courseViewModel = this.viewModel;
        courseViewModel.strokeListLiveData.postValue(new RequestState<>(1, null, null));
        // Example: uId "42" gives "42.txt", the same name the callback later uses to find the
        // downloaded file.
        String fileName = this.$uId + ".txt";
        Application context = Utils.c;
        if (context == null) {
            // This is thrown after the loading state was posted, so observers see loading with no
            // later result.
            throw new RuntimeException("\u8bf7\u5148\u8c03\u7528Utils.init");
        }
        StandardFileLoadCallback callback = new StandardFileLoadCallback(fileName, courseViewModel);
        StandardFileUtils.downloadFile(context, fileName, this.$fileUrl, true, callback);
        return Unit.INSTANCE;
    }
}
