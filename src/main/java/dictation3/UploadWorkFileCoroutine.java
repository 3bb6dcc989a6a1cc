/*
 * Coroutine body that uploads the stroke pictures written for dictation questions. It first posts
 * state 1 with no data. It then collects every non-empty stroke picture path from each question's
 * character list and, for each path, the upload URL built from the current user ID. The paths go
 * to OssFileManager.uploadDictationImage together with an UploadCallback holding the URLs, so the
 * later states arrive through the callback on the same LiveData. The body runs to the end without
 * suspending; create copies both fields into a fresh instance for each start, and invoke builds
 * that instance and runs it.
 */
package dictation3;

import androidx.lifecycle.MutableLiveData;

import com.welrora.xzwy.mvvm.model.DictationQuestionInfo;
import com.welrora.xzwy.oss.OssFileManager;
import com.welrora.xzwy.room.entity.UserEntity;

import kotlin.jvm.functions.Function2;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.pen.common.UserSession;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.TypeIntrinsics;
import net.ellazo.RequestState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
@DebugMetadata(c = "com.welrora.xzwy.mvvm.dictation.viewmodel.DictationViewModel$uploadWorkFile$1", f = "DictationViewModel.kt", l = {}, m = "invokeSuspend")
public final class UploadWorkFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData<RequestState<List<String>>> liveData;
    public final List<DictationQuestionInfo> questions;

    public UploadWorkFileCoroutine(MutableLiveData<RequestState<List<String>>> mutableLiveData, List<DictationQuestionInfo> list, Continuation<? super UploadWorkFileCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.liveData = mutableLiveData;
        this.questions = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is not kept; the new instance shares the same LiveData and question
        // list.
        return (Continuation<Unit>) (Continuation) new UploadWorkFileCoroutine(this.liveData, this.questions, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or the cast throws.
        return ((UploadWorkFileCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before any state is
        // posted.
        kotlin.ResultKt.throwOnFailure(obj);

        // Posted first, so observers see state 1 before any state from the upload callback.
        this.liveData.postValue(new RequestState<>(1, null, null));
        ArrayList list = new ArrayList();
        // Filled in step with `list`, so the URL at index i belongs to the path at index i, and
        // both lists have the same length.
        List imageFileUrls = new ArrayList();
        Iterator charList = questions.iterator();

        while (charList.hasNext()) {
            for (DictationQuestionInfo.CharInfo charUnit: ((DictationQuestionInfo) charList.next()).getCharList()) {
                // Characters with an empty stroke path are skipped; a null path throws here.
                if (charUnit.getStrokePicturePath().length() > 0) {
                    list.add(charUnit.getStrokePicturePath());

                    OssFileManager ossFileManager = OssFileManager.Companion.getInstance();
                    UserEntity user = UserSession.currentUser;

                    imageFileUrls.add((ossFileManager.getDictationImageUploadUrl(UserSession.UserAccess.getUserId(), charUnit.getStrokePicturePath())));
                }
            }
        }

        OssFileManager ossFileManager2 = OssFileManager.Companion.getInstance();
       List list1 = TypeIntrinsics.asMutableList(list);
        UserEntity user2 = UserSession.currentUser;
        // Only starts the upload; its outcome reaches the LiveData later through the
        // UploadCallback, which reports these precomputed URLs when it is done.
        ossFileManager2.uploadDictationImage(list1, UserSession.UserAccess.getUserId(),
                new UploadCallback(liveData,(ArrayList) imageFileUrls)
        );

        return Unit.INSTANCE;
    }
}
