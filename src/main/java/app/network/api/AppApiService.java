package app.network.api;

import com.welrora.xzwy.api.HttpResponse;
import com.welrora.xzwy.mvvm.model.TalsaTraBean;
import com.welrora.xzwy.mvvm.model.BannerListBean;
import com.welrora.xzwy.mvvm.model.CharInfoBean;
import com.welrora.xzwy.mvvm.model.CompetitionActivityBean;
import com.welrora.xzwy.mvvm.model.CompetitionActivityInfo;
import com.welrora.xzwy.mvvm.model.CompetitionRoundBean;
import com.welrora.xzwy.mvvm.model.CompetitionScheduleBean;
import com.welrora.xzwy.mvvm.model.CustomServiceListBean;
import com.welrora.xzwy.mvvm.model.DictationCommitResultBean;
import com.welrora.xzwy.mvvm.model.DictationLessonListBean;
import com.welrora.xzwy.mvvm.model.DictationQuestionListBean;
import com.welrora.xzwy.mvvm.model.DictationRecordDetailBean;
import com.welrora.xzwy.mvvm.model.DictationRecordListBean;
import com.welrora.xzwy.mvvm.model.HomeworkPushRecordListBean;
import com.welrora.xzwy.mvvm.model.PageWordListBean;
import com.welrora.xzwy.mvvm.model.PenCheckBean;
import com.welrora.xzwy.mvvm.model.PenListBean;
import com.welrora.xzwy.mvvm.model.PollRoundInfo;
import com.welrora.xzwy.mvvm.model.SchoolClassListBean;
import com.welrora.xzwy.mvvm.model.SchoolClassWorkListBean;
import com.welrora.xzwy.mvvm.model.ServerLoginBean;
import com.welrora.xzwy.mvvm.model.StudyReportBean;
import com.welrora.xzwy.mvvm.model.TeacherPhoneBean;
import com.welrora.xzwy.mvvm.model.VersionBean;
import com.welrora.xzwy.mvvm.model.VideoListBean;
import com.welrora.xzwy.mvvm.model.WorkBookListBean;
import com.welrora.xzwy.mvvm.model.WorkBookPageListBean;
import com.welrora.xzwy.mvvm.model.WorkBookPageRecordListBean;
import com.welrora.xzwy.mvvm.model.WorkRecordDetailBean;
import com.welrora.xzwy.mvvm.model.WriteInfoBean;
import com.welrora.xzwy.room.entity.UserEntity;

import java.util.Map;

import kotlin.coroutines.Continuation;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 描述：主业务接口的API
 */
public interface AppApiService {

    //============================== user相关 ==============================

    @POST("account/user/login/")
    @FormUrlEncoded
    Object loginUser(
            @Field("userId") String userId,
            @Field("phone") String phone,
            @Field("name") String name,
            @Field("headUrl") String headUrl,
            Continuation<? super HttpResponse<UserEntity>> continuation
    );

    /**
     * Each method ending in a Continuation is how a Kotlin suspend function looks from Java.
     * Retrofit runs the call on that continuation, and the Object return is either the result or
     * the coroutine-suspended marker. A null key or value in the map throws
     * IllegalArgumentException before any request is sent.
     */
    @POST("account/user/update/")
    @FormUrlEncoded
    Object updateUser(@FieldMap Map<String, String> body, Continuation<? super HttpResponse<UserEntity>> continuation);

    /**
     * Paths have no leading slash, so they resolve under the base URL's path rather than replacing
     * it. A null userId or token is left out of the query.
     */
    @GET("account/user/get/")
    Object getUser(
            @Query("userId") String userId,
            @Query("token") String token,
            Continuation<? super HttpResponse<UserEntity>> continuation
    );

    /**
     * The fixed userId and token fields are written before the map entries. A map that also holds
     * either key sends that field twice.
     */
    @POST("account/user/editUserInfo/")
    @FormUrlEncoded
    Object editUserInfo(
            @Field("userId") String userId,
            @Field("token") String token,
            @FieldMap Map<String, String> body,
            Continuation<? super HttpResponse<Object>> continuation
    );

    /**
     * Same path as loginUser, but the fields come from the map and the response is decoded as
     * ServerLoginBean instead of UserEntity.
     */
    @POST("account/user/login/")
    @FormUrlEncoded
    Object loginServer(@FieldMap Map<String, String> body, Continuation<? super HttpResponse<ServerLoginBean>> continuation);

    /**
     * A null String field is skipped, so the form then lacks that key entirely.
     */
    @POST("account/user/logout/")
    @FormUrlEncoded
    Object logoutUser(
            @Field("userId") String userId,
            @Field("token") String token,
            Continuation<? super HttpResponse<Object>> continuation
    );

    /**
     * Sends no token, so it can run before any login.
     */
    @POST("account/phone/check/")
    @FormUrlEncoded
    Object checkPhone(
            @Field("phone") String phone,
            Continuation<? super HttpResponse<UserEntity>> continuation
    );

    /**
     * The int paging values are primitives, so they are always present in the URL, even when zero.
     */
    @GET("account/user/classrooms/")
    Object queryClassrooms(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            Continuation<? super HttpResponse<SchoolClassListBean>> continuation
    );

    /**
     * No user credentials are sent, only the status filter.
     */
    @GET("manager/contact/query/")
    Object queryContacts(
            @Query("status") int status,
            Continuation<? super HttpResponse<CustomServiceListBean>> continuation
    );

    /**
     * Not a suspend method. It returns a Call that the caller must execute or enqueue, and each
     * Call instance can run only once, so a retry needs clone(). Reading the body as String needs
     * a converter that produces String.
     */
    @POST("account/user/refreshToken/")
    @FormUrlEncoded
    Call<String> refreshToken(@Field("userId") String userId, @Field("refreshToken") String refreshToken);

    //============================= course相关 =============================
    @GET("account/course/channelCourse/")
    Object queryChannelCourses(
            @Query("userId") String userId,
            @Query("token") String token,
            @QueryMap Map<String, String> body,
            Continuation<? super HttpResponse<WorkBookListBean>> continuation);

    /**
     * Takes no parameters at all, so the request carries no user or token.
     */
    @GET("account/course/appAllCourse/")
    Object queryAllCourses(Continuation<? super HttpResponse<WorkBookListBean>> continuation);

    /**
     * courseType is an int and is always sent; there is no way to omit it for this path.
     */
    @GET("account/course/mycourse/")
    Object queryMyCourses(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("courseType") int courseType,
            Continuation<? super HttpResponse<WorkBookListBean>> continuation
    );

    /**
     * Same path as queryChannelCourses, but voice is a fixed typed key instead of a free-form map.
     */
    @GET("account/course/channelCourse/")
    Object queryChannelCoursesByVoice(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("voice") int voice,
            Continuation<? super HttpResponse<WorkBookListBean>> continuation
    );

    /**
     * courseId is a String query and is dropped from the URL when null.
     */
    @GET("account/course/lessonPage/")
    Object queryLessonPages(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("courseId") String courseId,
            Continuation<? super HttpResponse<WorkBookPageListBean>> continuation
    );

    @FormUrlEncoded
    @POST("manager/feedback/create/")
    Object createFeedback(
            @Field("userId") String userId,
            @Field("token") String token,
            @Field("content") String content,
            @Field("urls") String urls,
            Continuation<? super HttpResponse<Object>> continuation
    );

    /**
     * usage is an int and is always sent alongside the paging values.
     */
    @GET("account/rotation/query/")
    Object queryRotationBanners(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("usage") int usage,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            Continuation<? super HttpResponse<BannerListBean>> continuation
    );

    /**
     * Only the lessonPageId selects the content; null leaves it out of the query.
     */
    @GET("account/course/lessonPageContent/")
    Object queryLessonPageContent(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("lessonPageId") String lessonPageId,
            Continuation<? super HttpResponse<PageWordListBean>> continuation
    );

    /**
     * Identifies the user as accountId, not userId. A null videoName drops the filter from the
     * URL.
     */
    @GET("container/contentVideo/query/")
    Object queryContentVideos(
            @Query("accountId") String accountId,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("videoName") String videoName,
            Continuation<? super HttpResponse<VideoListBean>> continuation
    );

    //============================= 考试相关 =============================

    @GET("activity/user/activity/")
    Object getUserActivities(
            @Query("userId") String userId,
            @Query("token") String token,
            Continuation<? super HttpResponse<CompetitionActivityBean>> continuation
    );

    /**
     * num is sent as text, unlike the int ids used by the other activity calls.
     */
    @GET("activity/activity/info/")
    Object getActivityInfo(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("num") String num,
            Continuation<? super HttpResponse<CompetitionActivityInfo>> continuation
    );

    /**
     * activityId is an int, so callers must convert any String id before calling.
     */
    @GET("activity/schedule/query/")
    Object queryActivitySchedule(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("activityId") int activityId,
            Continuation<? super HttpResponse<CompetitionScheduleBean>> continuation
    );

    /**
     * scheduleId is an int and is always sent.
     */
    @GET("activity/round/query/")
    Object queryActivityRound(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("scheduleId") int scheduleId,
            Continuation<? super HttpResponse<CompetitionRoundBean>> continuation
    );

    /**
     * All three ids are ints and always appear in the URL, including zero values.
     */
    @GET("activity/activity/roundInfo/")
    Object getRoundInfo(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("roundId") int roundId,
            @Query("currRecordId") int currRecordId,
            @Query("selfTeamId") int selfTeamId,
            Continuation<? super HttpResponse<PollRoundInfo>> continuation
    );

    /**
     * workList is one form field that the caller serializes beforehand; Retrofit only URL-encodes
     * it.
     */
    @FormUrlEncoded
    @POST("activity/work/create/")
    Object createActivityWork(
            @Field("userId") String userId,
            @Field("token") String token,
            @Field("workList") String workList,
            Continuation<? super HttpResponse<Object>> continuation
    );

    //============================= 班级相关 =============================

    @GET("homework/room/homeworks/")
    Object queryClassRoomHomeworks(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("classRoomId") String classRoomId,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            Continuation<? super HttpResponse<SchoolClassWorkListBean>> continuation
    );

    /**
     * classRoomId comes after the paging values here, the reverse of queryClassRoomHomeworks; the
     * order does not affect the query keys.
     */
    @GET("homework/classRoom/courseHomework/")
    Object queryCourseHomework(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("classRoomId") String classRoomId,
            Continuation<? super HttpResponse<WorkBookPageRecordListBean>> continuation
    );

    /**
     * Same path as queryClassHomeworkAssign but without classRoomId.
     */
    @GET("homework/homework/assign/")
    Object queryAssignedHomework(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            Continuation<? super HttpResponse<TalsaTraBean>> continuation
    );

    /**
     * Same path as queryAssignedHomework, narrowed by classRoomId.
     */
    @GET("homework/homework/assign/")
    Object queryClassHomeworkAssign(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("classRoomId") String classRoomId,
            Continuation<? super HttpResponse<TalsaTraBean>> continuation
    );

    /**
     * homeworkIds is a single form field; the caller builds the joined id string.
     */
    @POST("homework/classRoom/commit/")
    @FormUrlEncoded
    Object commitClassRoomHomework(
            @Field("userId") String userId,
            @Field("token") String token,
            @Field("classRoomId") String classRoomId,
            @Field("homeworkIds") String homeworkIds,
            Continuation<? super HttpResponse<Object>> continuation
    );

    /**
     * contentType is an int and is always sent with the two URLs.
     */
    @POST("homework/errorword/create/")
    @FormUrlEncoded
    Object createErrorWord(
            @Field("userId") String userId,
            @Field("token") String token,
            @Field("standardUrl") String standardUrl,
            @Field("wordUrl") String wordUrl,
            @Field("contentType") int contentType,
            Continuation<? super HttpResponse<Object>> continuation
    );

    /**
     * Sends no credentials. type is text here, not an int.
     */
    @GET("account/version/update/")
    Object checkVersionUpdate(
            @Query("appVersion") String appVersion,
            @Query("type") String type,
            Continuation<? super HttpResponse<VersionBean>> continuation
    );

    /**
     * Extra filters come from the map and are URL-encoded. A key repeating userId or token is sent
     * twice.
     */
    @GET("statistic/study/report/")
    Object getStudyReport(
            @Query("userId") String userId,
            @Query("token") String token,
            @QueryMap Map<String, String> body,
            Continuation<? super HttpResponse<StudyReportBean>> continuation
    );

    //============================= 听写相关 =============================

    @GET("account/lesson/query/")
    Object queryLessons(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("courseId") String courseId,
            Continuation<? super HttpResponse<DictationLessonListBean>> continuation
    );

    /**
     * Only lessonId selects the questions.
     */
    @GET("account/question/query/")
    Object queryQuestions(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("lessonId") String lessonId,
            Continuation<? super HttpResponse<DictationQuestionListBean>> continuation
    );

    /**
     * records is one pre-serialized form field. The reply is decoded as DictationCommitResultBean,
     * not Object.
     */
    @FormUrlEncoded
    @POST("homework/dictation/commit/")
    Object commitDictation(
            @Field("userId") String userId,
            @Field("token") String token,
            @Field("lessonId") String lessonId,
            @Field("records") String records,
            Continuation<? super HttpResponse<DictationCommitResultBean>> continuation
    );

    /**
     * Paging values are always sent.
     */
    @GET("homework/dictation/query/")
    Object queryDictationRecords(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            Continuation<? super HttpResponse<DictationRecordListBean>> continuation
    );

    /**
     * The Java name is dictationId, but the query key is id.
     */
    @GET("homework/dictation/info/")
    Object getDictationInfo(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("id") String dictationId,
            Continuation<? super HttpResponse<DictationRecordDetailBean>> continuation
    );

    /**
     * name is URL-encoded by Retrofit, so non-ASCII characters are sent percent-encoded.
     */
    @GET("account/content/char_info/")
    Object queryCharInfo(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("name") String name,
            Continuation<? super HttpResponse<CharInfoBean>> continuation
    );

    //============================= 笔相关 =============================

    @GET("account/pen/check/")
    Object checkPen(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("mac") String mac,
            Continuation<? super HttpResponse<PenCheckBean>> continuation
    );

    /**
     * penId is the only pen data sent with the credentials.
     */
    @POST("account/pen/record/")
    @FormUrlEncoded
    Object recordPen(
            @Field("userId") String userId,
            @Field("token") String token,
            @Field("penId") String penId,
            Continuation<? super HttpResponse<Object>> continuation
    );

    /**
     * Paging values are always sent.
     */
    @GET("account/pen/history/")
    Object queryPenHistory(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            Continuation<? super HttpResponse<PenListBean>> continuation
    );

    /**
     * The Java name is userPenId and so is the key. deleted is an int and always sent.
     */
    @FormUrlEncoded
    @POST("account/pen/update/")
    Object updatePen(
            @Field("userId") String userId,
            @Field("token") String token,
            @Field("userPenId") String userPenId,
            @Field("deleted") int deleted,
            Continuation<? super HttpResponse<Object>> continuation
    );

    /**
     * Needs only the credentials.
     */
    @GET("account/teacher/phone/")
    Object getTeacherPhone(
            @Query("userId") String userId,
            @Query("token") String token,
            Continuation<? super HttpResponse<TeacherPhoneBean>> continuation
    );

    /**
     * Carries no token field, unlike commitHomework. Map entries are appended after the fixed
     * fields.
     */
    @FormUrlEncoded
    @POST("homework/pchomework/commit/")
    Object commitPcHomework(
            @Field("userId") String userId,
            @Field("wholeWordImgPath") String wholeWordImgPath,
            @Field("wholeWordDotFilePath") String wholeWordDotFilePath,
            @Field("bookId") String bookId,
            @Field("pageId") String pageId,
            @Field("mac") String mac,
            @Field("rectWritePercent") int rectWritePercent,
            @Field("realWritePercent") int realWritePercent,
            @FieldMap Map<String, String> body,
            Continuation<? super HttpResponse<Object>> continuation
    );

    /**
     * Three methods share this path; this one filters only by hwType.
     */
    @GET("homework/homework/list/")
    Object queryHomeworkList(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("hwType") int hwType,
            Continuation<? super HttpResponse<WorkBookPageRecordListBean>> continuation
    );

    /**
     * Adds courseId and free-form params to the list query; null params throw before sending.
     */
    @GET("homework/homework/list/")
    Object queryHomeworkListByCourse(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("hwType") int hwType,
            @Query("courseId") String courseId,
            @QueryMap Map<String, String> params,
            Continuation<? super HttpResponse<WorkBookPageRecordListBean>> continuation
    );

    /**
     * Adds courseId and pageId as fixed keys instead of a map.
     */
    @GET("homework/homework/list/")
    Object queryHomeworkListByPage(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("hwType") int hwType,
            @Query("courseId") String courseId,
            @Query("pageId") String pageId,
            Continuation<? super HttpResponse<WorkBookPageRecordListBean>> continuation
    );

    /**
     * homeworkId goes out under its own key name.
     */
    @GET("homework/homework/info/")
    Object getHomeworkDetail(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("homeworkId") String homeworkId,
            Continuation<? super HttpResponse<WorkRecordDetailBean>> continuation
    );

    /**
     * The Java name is homeworkId, but the form key is id. It is sent with the same writing fields
     * as commitHomework.
     */
    @POST("homework/homework/update/")
    @FormUrlEncoded
    Object updateHomework(
            @Field("userId") String userId,
            @Field("token") String token,
            @Field("wholeWordImgPath") String wholeWordImgPath,
            @Field("wholeWordDotFilePath") String wholeWordDotFilePath,
            @Field("bookId") String bookId,
            @Field("pageId") String pageId,
            @Field("mac") String mac,
            @Field("rectWritePercent") int rectWritePercent,
            @Field("realWritePercent") int realWritePercent,
            @Field("id") String homeworkId,
            @FieldMap Map<String, String> body,
            Continuation<? super HttpResponse<Object>> continuation
    );

    /**
     * The same fields as commitPcHomework plus token, on a different path.
     */
    @POST("homework/homework/commit/")
    @FormUrlEncoded
    Object commitHomework(
            @Field("userId") String userId,
            @Field("token") String token,
            @Field("wholeWordImgPath") String wholeWordImgPath,
            @Field("wholeWordDotFilePath") String wholeWordDotFilePath,
            @Field("bookId") String bookId,
            @Field("pageId") String pageId,
            @Field("mac") String mac,
            @Field("rectWritePercent") int rectWritePercent,
            @Field("realWritePercent") int realWritePercent,
            @FieldMap Map<String, String> body,
            Continuation<? super HttpResponse<Object>> continuation
    );

    /**
     * bookId and pageId together select the record; a null drops that key from the query.
     */
    @GET("homework/write/info/")
    Object getWriteInfo(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("bookId") String bookId,
            @Query("pageId") String pageId,
            Continuation<? super HttpResponse<WriteInfoBean>> continuation
    );

    /**
     * The key is the bare id.
     */
    @GET("homework/pushRecord/query/")
    Object queryPushRecords(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("id") String id,
            Continuation<? super HttpResponse<HomeworkPushRecordListBean>> continuation
    );

}
