/*
 * Declares the main service's HTTP endpoints for Retrofit, grouped by area: accounts, courses,
 * competitions, classes, dictation, pens and homework. Each suspend method performs one request
 * and returns an HttpResponse holding the reply parsed into the named bean, or into Any where no
 * typed body is read. The interface holds no state, so identity travels with every call: most
 * methods take userId and token, as query parameters on GET or form fields on POST. refreshToken
 * is the one blocking Call. Several methods share a path and differ only in which parameters they
 * send and which reply type they parse.
 */
package app.network.api

import com.welrora.xzwy.api.HttpResponse
import com.welrora.xzwy.mvvm.model.TalsaTraBean
import com.welrora.xzwy.mvvm.model.BannerListBean
import com.welrora.xzwy.mvvm.model.CharInfoBean
import com.welrora.xzwy.mvvm.model.CompetitionActivityBean
import com.welrora.xzwy.mvvm.model.CompetitionActivityInfo
import com.welrora.xzwy.mvvm.model.CompetitionRoundBean
import com.welrora.xzwy.mvvm.model.CompetitionScheduleBean
import com.welrora.xzwy.mvvm.model.CustomServiceListBean
import com.welrora.xzwy.mvvm.model.DictationCommitResultBean
import com.welrora.xzwy.mvvm.model.DictationLessonListBean
import com.welrora.xzwy.mvvm.model.DictationQuestionListBean
import com.welrora.xzwy.mvvm.model.DictationRecordDetailBean
import com.welrora.xzwy.mvvm.model.DictationRecordListBean
import com.welrora.xzwy.mvvm.model.HomeworkPushRecordListBean
import com.welrora.xzwy.mvvm.model.PageWordListBean
import com.welrora.xzwy.mvvm.model.PenCheckBean
import com.welrora.xzwy.mvvm.model.PenListBean
import com.welrora.xzwy.mvvm.model.PollRoundInfo
import com.welrora.xzwy.mvvm.model.SchoolClassListBean
import com.welrora.xzwy.mvvm.model.SchoolClassWorkListBean
import com.welrora.xzwy.mvvm.model.ServerLoginBean
import com.welrora.xzwy.mvvm.model.StudyReportBean
import com.welrora.xzwy.mvvm.model.TeacherPhoneBean
import com.welrora.xzwy.mvvm.model.VersionBean
import com.welrora.xzwy.mvvm.model.VideoListBean
import com.welrora.xzwy.mvvm.model.WorkBookListBean
import com.welrora.xzwy.mvvm.model.WorkBookPageListBean
import com.welrora.xzwy.mvvm.model.WorkBookPageRecordListBean
import com.welrora.xzwy.mvvm.model.WorkRecordDetailBean
import com.welrora.xzwy.mvvm.model.WriteInfoBean
import com.welrora.xzwy.room.entity.UserEntity


import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 描述：主业务接口的API
 */
interface AppApiService {

    //============================== user相关 ==============================

    @POST("account/user/login/")
    @FormUrlEncoded
    suspend fun loginUser(
            @Field("userId") userId: String?,
            @Field("phone") phone: String?,
            @Field("name") name: String?,
            @Field("headUrl") headUrl: String?
    ): HttpResponse<UserEntity>

    /**
     * Only the caller's map is sent, each entry as one form field; unlike editUserInfo, no userId
     * or token is added here.
     */
    @POST("account/user/update/")
    @FormUrlEncoded
    suspend fun updateUser(@FieldMap body: Map<String, String>): HttpResponse<UserEntity>

    /**
     * Both values go into the URL query; Retrofit leaves out a query parameter whose value is null
     * rather than sending it empty.
     */
    @GET("account/user/get/")
    suspend fun getUser(
            @Query("userId") userId: String?,
            @Query("token") token: String?
    ): HttpResponse<UserEntity>

    /**
     * The fixed userId and token fields are written first, then every map entry as a further form
     * field; the reply body is left untyped.
     */
    @POST("account/user/editUserInfo/")
    @FormUrlEncoded
    suspend fun editUserInfo(
            @Field("userId") userId: String?,
            @Field("token") token: String?,
            @FieldMap body: Map<String, String>
    ): HttpResponse<Any>

    /**
     * Same path as loginUser, but the form comes wholly from the map and the reply parses as
     * ServerLoginBean instead of UserEntity, so the method the caller picks decides the reply
     * type.
     */
    @POST("account/user/login/")
    @FormUrlEncoded
    suspend fun loginServer(@FieldMap body: Map<String, String>): HttpResponse<ServerLoginBean>

    /**
     * The reply body is untyped, so callers can only read the response's own status from it.
     */
    @POST("account/user/logout/")
    @FormUrlEncoded
    suspend fun logoutUser(
            @Field("userId") userId: String?,
            @Field("token") token: String?
    ): HttpResponse<Any>

    /**
     * Sends only the phone number, with no userId or token, and parses the reply as a UserEntity.
     */
    @POST("account/phone/check/")
    @FormUrlEncoded
    suspend fun checkPhone(
            @Field("phone") phone: String?
    ): HttpResponse<UserEntity>

    /**
     * Paging is sent as page and pageSize; being non-null Ints, both always appear in the query.
     */
    @GET("account/user/classrooms/")
    suspend fun queryClassrooms(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int
    ): HttpResponse<SchoolClassListBean>

    /**
     * The only filter is status; this call sends no user identity.
     */
    @GET("manager/contact/query/")
    suspend fun queryContacts(
            @Query("status") status: Int
    ): HttpResponse<CustomServiceListBean>

    /**
     * Not a suspend function: it returns an unstarted Call that the caller must execute or
     * enqueue. The body is read as a raw String, so extracting the new tokens is left to the
     * caller.
     */
    @POST("account/user/refreshToken/")
    @FormUrlEncoded
    fun refreshToken(@Field("userId") userId: String?, @Field("refreshToken") refreshToken: String?): Call<String>

    //============================= course相关 =============================
    @GET("account/course/channelCourse/")
    suspend fun queryChannelCourses(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @QueryMap body: Map<String, String>
    ): HttpResponse<WorkBookListBean>

    /**
     * Takes no parameters at all, so the reply does not depend on the user.
     */
    @GET("account/course/appAllCourse/")
    suspend fun queryAllCourses(): HttpResponse<WorkBookListBean>

    /**
     * courseType narrows the user's own courses; like the other paged queries, page and pageSize
     * are always sent.
     */
    @GET("account/course/mycourse/")
    suspend fun queryMyCourses(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int,
            @Query("courseType") courseType: Int
    ): HttpResponse<WorkBookListBean>

    /**
     * Same path as queryChannelCourses, but with a single voice parameter in place of the
     * free-form query map.
     */
    @GET("account/course/channelCourse/")
    suspend fun queryChannelCoursesByVoice(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("voice") voice: Int
    ): HttpResponse<WorkBookListBean>

    /**
     * courseId picks the course whose lesson pages are listed; if it is null, the parameter is
     * left out of the URL.
     */
    @GET("account/course/lessonPage/")
    suspend fun queryLessonPages(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int,
            @Query("courseId") courseId: String?
    ): HttpResponse<WorkBookPageListBean>

    /**
     * All attachment locations travel in one urls field, so the caller joins them into a single
     * string before calling.
     */
    @FormUrlEncoded
    @POST("manager/feedback/create/")
    suspend fun createFeedback(
            @Field("userId") userId: String?,
            @Field("token") token: String?,
            @Field("content") content: String?,
            @Field("urls") urls: String?
    ): HttpResponse<Any>

    /**
     * usage picks which set of banners the server returns; all three Int parameters are always
     * sent.
     */
    @GET("account/rotation/query/")
    suspend fun queryRotationBanners(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("usage") usage: Int,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int
    ): HttpResponse<BannerListBean>

    /**
     * Looks up the words of one lesson page by its id, which is passed as a string.
     */
    @GET("account/course/lessonPageContent/")
    suspend fun queryLessonPageContent(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("lessonPageId") lessonPageId: String?
    ): HttpResponse<PageWordListBean>

    /**
     * Identifies the user by accountId instead of userId and token; a null videoName is left out,
     * so the search filter is optional.
     */
    @GET("container/contentVideo/query/")
    suspend fun queryContentVideos(
            @Query("accountId") accountId: String?,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int,
            @Query("videoName") videoName: String?
    ): HttpResponse<VideoListBean>

    //============================= 考试相关 =============================

    @GET("activity/user/activity/")
    suspend fun getUserActivities(
            @Query("userId") userId: String?,
            @Query("token") token: String?
    ): HttpResponse<CompetitionActivityBean>

    /**
     * num is the activity number as the user typed it, sent unchanged as a string.
     */
    @GET("activity/activity/info/")
    suspend fun getActivityInfo(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("num") num: String?
    ): HttpResponse<CompetitionActivityInfo>

    /**
     * activityId is a non-null Int, so it is always part of the query.
     */
    @GET("activity/schedule/query/")
    suspend fun queryActivitySchedule(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("activityId") activityId: Int
    ): HttpResponse<CompetitionScheduleBean>

    /**
     * Lists the rounds of one schedule; scheduleId comes from an entry of queryActivitySchedule's
     * reply.
     */
    @GET("activity/round/query/")
    suspend fun queryActivityRound(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("scheduleId") scheduleId: Int
    ): HttpResponse<CompetitionRoundBean>

    /**
     * roundId, currRecordId and selfTeamId are non-null Ints, so all three always appear in the
     * query, including a sentinel value such as -1 when the caller passes one.
     */
    @GET("activity/activity/roundInfo/")
    suspend fun getRoundInfo(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("roundId") roundId: Int,
            @Query("currRecordId") currRecordId: Int,
            @Query("selfTeamId") selfTeamId: Int
    ): HttpResponse<PollRoundInfo>

    /**
     * workList carries every written work in one field, as the JSON text the caller builds; this
     * method does no serialization of its own.
     */
    @FormUrlEncoded
    @POST("activity/work/create/")
    suspend fun createActivityWork(
            @Field("userId") userId: String?,
            @Field("token") token: String?,
            @Field("workList") workList: String?
    ): HttpResponse<Any>

    //============================= 班级相关 =============================

    @GET("homework/room/homeworks/")
    suspend fun queryClassRoomHomeworks(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("classRoomId") classRoomId: String?,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int
    ): HttpResponse<SchoolClassWorkListBean>

    /**
     * Takes the same arguments as queryClassRoomHomeworks but in a different order, and parses the
     * reply as WorkBookPageRecordListBean.
     */
    @GET("homework/classRoom/courseHomework/")
    suspend fun queryCourseHomework(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int,
            @Query("classRoomId") classRoomId: String?
    ): HttpResponse<WorkBookPageRecordListBean>

    /**
     * Same path as queryClassHomeworkAssign, without classRoomId, so the query carries no class
     * filter.
     */
    @GET("homework/homework/assign/")
    suspend fun queryAssignedHomework(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int
    ): HttpResponse<TalsaTraBean>

    /**
     * Identical to queryAssignedHomework except that classRoomId is added; a null classRoomId
     * makes the two requests the same.
     */
    @GET("homework/homework/assign/")
    suspend fun queryClassHomeworkAssign(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int,
            @Query("classRoomId") classRoomId: String?
    ): HttpResponse<TalsaTraBean>

    /**
     * homeworkIds is a single field, so several ids must be joined into one string by the caller.
     */
    @POST("homework/classRoom/commit/")
    @FormUrlEncoded
    suspend fun commitClassRoomHomework(
            @Field("userId") userId: String?,
            @Field("token") token: String?,
            @Field("classRoomId") classRoomId: String?,
            @Field("homeworkIds") homeworkIds: String?
    ): HttpResponse<Any>

    /**
     * The two image locations and the contentType code are sent as form fields; the reply body is
     * untyped.
     */
    @POST("homework/errorword/create/")
    @FormUrlEncoded
    suspend fun createErrorWord(
            @Field("userId") userId: String?,
            @Field("token") token: String?,
            @Field("standardUrl") standardUrl: String?,
            @Field("wordUrl") wordUrl: String?,
            @Field("contentType") contentType: Int
    ): HttpResponse<Any>

    /**
     * type is sent as text, so an integer type has to be turned into a string before this call; no
     * user identity is sent.
     */
    @GET("account/version/update/")
    suspend fun checkVersionUpdate(
            @Query("appVersion") appVersion: String?,
            @Query("type") type: String?
    ): HttpResponse<VersionBean>

    /**
     * Any filters of the report come from the map, each entry added as a further query parameter
     * after userId and token.
     */
    @GET("statistic/study/report/")
    suspend fun getStudyReport(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @QueryMap body: Map<String, String>
    ): HttpResponse<StudyReportBean>

    //============================= 听写相关 =============================

    @GET("account/lesson/query/")
    suspend fun queryLessons(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int,
            @Query("courseId") courseId: String?
    ): HttpResponse<DictationLessonListBean>

    /**
     * Fetches the questions of one lesson; lessonId is a string, and if it is null the parameter
     * is left out.
     */
    @GET("account/question/query/")
    suspend fun queryQuestions(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("lessonId") lessonId: String?
    ): HttpResponse<DictationQuestionListBean>

    /**
     * records holds all answers of one dictation in a single string field, and the reply parses as
     * DictationCommitResultBean.
     */
    @FormUrlEncoded
    @POST("homework/dictation/commit/")
    suspend fun commitDictation(
            @Field("userId") userId: String?,
            @Field("token") token: String?,
            @Field("lessonId") lessonId: String?,
            @Field("records") records: String?
    ): HttpResponse<DictationCommitResultBean>

    /**
     * Pages through the user's dictation records using page and pageSize.
     */
    @GET("homework/dictation/query/")
    suspend fun queryDictationRecords(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int
    ): HttpResponse<DictationRecordListBean>

    /**
     * The Kotlin name is dictationId, but the query parameter the server receives is named id.
     */
    @GET("homework/dictation/info/")
    suspend fun getDictationInfo(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("id") dictationId: String?
    ): HttpResponse<DictationRecordDetailBean>

    /**
     * name is the character being looked up, sent as a query parameter.
     */
    @GET("account/content/char_info/")
    suspend fun queryCharInfo(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("name") name: String?
    ): HttpResponse<CharInfoBean>

    //============================= 笔相关 =============================

    @GET("account/pen/check/")
    suspend fun checkPen(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("mac") mac: String?
    ): HttpResponse<PenCheckBean>

    /**
     * Registers the pen identified by penId for the user; the reply body is untyped.
     */
    @POST("account/pen/record/")
    @FormUrlEncoded
    suspend fun recordPen(
            @Field("userId") userId: String?,
            @Field("token") token: String?,
            @Field("penId") penId: String?
    ): HttpResponse<Any>

    /**
     * Pages through the pens the user has used.
     */
    @GET("account/pen/history/")
    suspend fun queryPenHistory(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int
    ): HttpResponse<PenListBean>

    /**
     * deleted is sent as an Int form field on the record named by userPenId.
     */
    @FormUrlEncoded
    @POST("account/pen/update/")
    suspend fun updatePen(
            @Field("userId") userId: String?,
            @Field("token") token: String?,
            @Field("userPenId") userPenId: String?,
            @Field("deleted") deleted: Int
    ): HttpResponse<Any>

    /**
     * Needs nothing but the user's identity.
     */
    @GET("account/teacher/phone/")
    suspend fun getTeacherPhone(
            @Query("userId") userId: String?,
            @Query("token") token: String?
    ): HttpResponse<TeacherPhoneBean>

    /**
     * Sends no token field; the fixed fields are written first, then the map entries. Both write
     * percentages are Ints and are always sent.
     */
    @FormUrlEncoded
    @POST("homework/pchomework/commit/")
    suspend fun commitPcHomework(
            @Field("userId") userId: String?,
            @Field("wholeWordImgPath") wholeWordImgPath: String?,
            @Field("wholeWordDotFilePath") wholeWordDotFilePath: String?,
            @Field("bookId") bookId: String?,
            @Field("pageId") pageId: String?,
            @Field("mac") mac: String?,
            @Field("rectWritePercent") rectWritePercent: Int,
            @Field("realWritePercent") realWritePercent: Int,
            @FieldMap body: Map<String, String>
    ): HttpResponse<Any>

    /**
     * The first of three queries on homework/list; it filters by hwType alone.
     */
    @GET("homework/homework/list/")
    suspend fun queryHomeworkList(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int,
            @Query("hwType") hwType: Int
    ): HttpResponse<WorkBookPageRecordListBean>

    /**
     * Adds courseId and then every entry of params to the same list query, so filters beyond the
     * fixed ones come from the map.
     */
    @GET("homework/homework/list/")
    suspend fun queryHomeworkListByCourse(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int,
            @Query("hwType") hwType: Int,
            @Query("courseId") courseId: String?,
            @QueryMap params: Map<String, String>
    ): HttpResponse<WorkBookPageRecordListBean>

    /**
     * Narrows the same list query to one page of a course via courseId and pageId; a null id is
     * left out of the URL.
     */
    @GET("homework/homework/list/")
    suspend fun queryHomeworkListByPage(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int,
            @Query("hwType") hwType: Int,
            @Query("courseId") courseId: String?,
            @Query("pageId") pageId: String?
    ): HttpResponse<WorkBookPageRecordListBean>

    /**
     * homeworkId selects the record whose full detail is returned.
     */
    @GET("homework/homework/info/")
    suspend fun getHomeworkDetail(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("homeworkId") homeworkId: String?
    ): HttpResponse<WorkRecordDetailBean>

    /**
     * Has the same fields as commitHomework plus the homework's id, sent under the field name id;
     * the map entries follow.
     */
    @POST("homework/homework/update/")
    @FormUrlEncoded
    suspend fun updateHomework(
            @Field("userId") userId: String?,
            @Field("token") token: String?,
            @Field("wholeWordImgPath") wholeWordImgPath: String?,
            @Field("wholeWordDotFilePath") wholeWordDotFilePath: String?,
            @Field("bookId") bookId: String?,
            @Field("pageId") pageId: String?,
            @Field("mac") mac: String?,
            @Field("rectWritePercent") rectWritePercent: Int,
            @Field("realWritePercent") realWritePercent: Int,
            @Field("id") homeworkId: String?,
            @FieldMap body: Map<String, String>
    ): HttpResponse<Any>

    /**
     * Posts a new homework with the same fixed fields as updateHomework minus the id; the reply
     * body is untyped.
     */
    @POST("homework/homework/commit/")
    @FormUrlEncoded
    suspend fun commitHomework(
            @Field("userId") userId: String?,
            @Field("token") token: String?,
            @Field("wholeWordImgPath") wholeWordImgPath: String?,
            @Field("wholeWordDotFilePath") wholeWordDotFilePath: String?,
            @Field("bookId") bookId: String?,
            @Field("pageId") pageId: String?,
            @Field("mac") mac: String?,
            @Field("rectWritePercent") rectWritePercent: Int,
            @Field("realWritePercent") realWritePercent: Int,
            @FieldMap body: Map<String, String>
    ): HttpResponse<Any>

    /**
     * Looks up write info by bookId and pageId, the same pair of ids the homework uploads send.
     */
    @GET("homework/write/info/")
    suspend fun getWriteInfo(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("bookId") bookId: String?,
            @Query("pageId") pageId: String?
    ): HttpResponse<WriteInfoBean>

    /**
     * The Kotlin name is id and the query parameter is id as well; it selects whose push records
     * are returned.
     */
    @GET("homework/pushRecord/query/")
    suspend fun queryPushRecords(
            @Query("userId") userId: String?,
            @Query("token") token: String?,
            @Query("id") id: String?
    ): HttpResponse<HomeworkPushRecordListBean>

}
