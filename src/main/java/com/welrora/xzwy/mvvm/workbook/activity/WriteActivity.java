/*
 * Runs the handwriting screen for one workbook page. initViews reads and parses the page file
 * named in the Intent, initData adds stored scores and prepares the standard files, and loadPage
 * and showPage draw the page image and start recording strokes. While the screen is resumed, the
 * pen manager's dot listener sends each dot of this page to addStrokeDot, which draws it and
 * scores the previous rect once the pen moves into another one; a pen-down on another page starts
 * commitUnit. scoreRect clips the gathered strokes to one rect, writes them to the rect's stroke
 * file and hands them to a scoring engine chosen by rect type, and onScoreInserted stores each
 * result through the Room DAO. commitCheck scores every written rect, and commitPage combines the
 * stored rows into a CommitBean and uploads the page files; these steps share strokes,
 * scoredRectIds, writtenRectIds and scoreState, and need the page file read by initViews first.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.ActivityUtils;
import androidx.activity.ToastUtil;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.StringUtils;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavigationUtils;

import activityresult.ResultCallback;
import app.paging.BaseDialogFragment;
import app.paging.PenBaseActivity;
import app.book.BookRegistry;
import chars.CharUtils;
import app.click.ClickCallback;
import app.click.ClickListeners;
import com.bumptech.glide.Glide;
import app.update.CommonDialog;
import databinding.ActivityWriteBinding;
import app.databinding.DialogScoreErrorReportBinding;
import app.playback.ScoreErrorReportDialog;
import dialog.WritePlaybackDialog;
import glide.GlideRequests;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import app.ui2.LoadingDialog;
import app.pen.common.AudioPlayerManager;
import app.pen.common.BitmapTarget;
import app.pen.common.PenConnectManager;
import app.pen.common.UserSession;
import app.pelverio.PelveRioModel;
import app.pelverio.PenCacheManager;
import app.pelverio.PenStrokeRecorder;
import pen.PenModel;
import app.ble2.PenManager;
import app.score.ScoreViewModel;
import app.offline.StrokeClipper;
import app.utils.FileUtils;
import app.utils.JsonUtils;
import app.util.LogHelper;
import app.workbook.RecognitionResultUtils;
import app.workbook.StandardFileUtils;
import app.workbook.callback.ScoreAutoCheckAction;
import app.workbook.callback.ScoreCheckAction;
import app.workbook.callback.ScoreResultHandlerA;
import app.workbook.callback.ScoreResultHandlerB;
import app.workbook.callback.ScoreResultHandlerC;
import app.workbook.callback.ScrollPositionTracker;
import app.workbook.callback.UploadCallbackImpl;
import app.workbook2.ScoreAbcCoroutine;
import app.workbook2.StrokeOrderScoreCoroutine;
import app.workbook2.StrokeScoreCoroutine;
import app.workbook2.WriteInfoViewModel;

import com.welrora.drameren.model.BookPagerRect;
import com.welrora.drameren.model.BookPagerRectType;
import com.welrora.drameren.model.BookPagerType;
import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.model.PenInfo;
import com.welrora.drameren.model.PenStroke;
import com.welrora.drameren.model.RectModelType;
import com.welrora.drameren.model.SmartBookBean;
import com.welrora.drameren.ui.view.HandWriteView;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.CommitBean;
import com.welrora.xzwy.mvvm.model.ScoreResultBean;
import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;
import com.welrora.xzwy.mvvm.model.WriteInfoBean;
import com.welrora.xzwy.oss.FileType;
import com.welrora.xzwy.oss.OssFileManager;
import com.welrora.xzwy.oss.UploadBean;
import com.welrora.xzwy.room.AppDatabase;
import com.welrora.xzwy.room.dao.ScoreResultDao;
import com.welrora.xzwy.room.entity.ScoreResultEntity;
import com.welrora.xzwy.views.HVScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Besides its own fields, the class writes PenBaseActivity's skipDotEvents, currentBookId,
 * currentPageId and pendingCount, and takes the clicks of its four toolbar views through onClick.
 */
public final class WriteActivity extends PenBaseActivity<ActivityWriteBinding> implements ClickCallback {
    public static final int INITIAL_VALUE = 0;
    /**
     * Name of the page's local folder and files: bookId-pageId, with "school" appended in school
     * mode, so book 12 page 3 gives "12-3" or "12-3school". commitPage looks for fileId.png and
     * fileId.txt inside a folder named userId-fileId.
     */
    public String fileId;
    /**
     * True while a score-all or commit is under way; commitCheck and commitPage set it,
     * showFinishNone and onDialogDismissed clear it.
     */
    public boolean scoring;
    /**
     * Cleared by initViews; while it is false, a pen-down on another page only shows the loading
     * toast and is dropped.
     */
    public boolean dataLoaded;
    /**
     * Last dialog opened by showScoreResult. Any dot that reaches the writing path dismisses it,
     * and its cachedPath stops the same result from being shown twice in a row.
     */
    public WritePlaybackDialog playbackDialog;
    /**
     * Last down or move dot written on this page. When the pen then goes into an already scored
     * rect, a retyped copy of it is written once and the field is cleared.
     */
    public DotUnit pendingDot;
    /**
     * True only when both school ids from the Intent are non-empty. It sets sourceType to 1, skips
     * adding the server's stored scores, skips the marker rows for NONE and NONE_RECT pages, and
     * forces the commit percentage to 100.
     */
    public boolean schoolMode;
    /**
     * Part of the key of every DAO query and stroke file path, along with user, book and page. Set
     * to 1 in school mode and otherwise left unchanged (0 on a fresh screen).
     */
    public int sourceType;
    public WriteInfoBean writeInfoBean;
    /**
     * Layout of the page from BookRegistry for the bean's book and page ids; it supplies the rect
     * lists and the page-type checks used by every scoring and commit step.
     */
    public BookPaper bookPaper;
    /**
     * Rect the pen is writing in now, 0 before any dot with a rect. addStrokeDot scores the
     * previous rect when this changes, and scoreRects skips this rect unless checkScore is true.
     */
    public int currentRectId;
    /**
     * Off-page pen-down that started a commit of a non-school NONE page, kept together with
     * scoreState 3.
     */
    public DotUnit pendingUnit;
    public ScoreResultDao scoreResultDao;
    /**
     * Finished strokes of this screen, added by the hook that showPage installs. Scoring always
     * reads them together with PenCacheManager's copy; pendingStrokes is this same list.
     */
    public final ArrayList<PenStroke> strokes = new ArrayList<>();
    /**
     * Scratch list that is cleared and refilled before each clip, so its earlier content never
     * carries over between scoring calls.
     */
    public final ArrayList<PenStroke> tempStrokes = new ArrayList<>();
    /**
     * While true, this page's dots go straight to PenManager.addDot and none of the listener's
     * drawing or rect handling runs; onNewIntent sets it back to true.
     */
    public boolean passThroughDots = true;
    /**
     * Numeric finish state set just before strokeView.release(): commitUnit sets 2 or 3,
     * updateFinishState sets 1 or 2, and commitCheck sets 4.
     */
    public int scoreState = 3;
    /**
     * Taken by scrollToPoint as the current scroll offset when it decides whether to scroll;
     * onNewIntent resets it to 0,0, and scrollPosition is the same object.
     */
    public final Point scrollPoint = new Point();
    /**
     * MAC address of the connected pen, saved with each score row. updatePenIcon changes it and
     * the page's rows when another pen connects, and a forced scoreRects fills it from the first
     * stored row while it is empty.
     */
    public String penMac = "";
    /**
     * Rect ids that have a stored score; dots that fall in them are not drawn. This is a list, so
     * a forced scoreRects can add an id that is already present; only contains and size are read.
     */
    public final ArrayList<Integer> scoredRectIds = new ArrayList<>();
    /**
     * Rect ids that have received at least one dot, each stored once; scoreRects scores only the
     * word rects listed here.
     */
    public final ArrayList<Integer> writtenRectIds = new ArrayList<>();
    /**
     * Score area of the last complete tap in the dot listener; later dots inside the same area are
     * dropped.
     */
    public RectF lastRect = new RectF();
    public final ArrayList<BookPagerRect> pendingRects = new ArrayList<>();
    /**
     * Both view models are created on first getValue from this activity's ViewModelStore. The work
     * model's scope runs the ABC and stroke coroutines, and the score model supplies the token for
     * word recognition.
     */
    public final ViewModelLazy<WriteInfoViewModel> workViewModel;
    public final ViewModelLazy<ScoreViewModel> scoreViewModel;
    public final ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Built on first access only; the dialog offers a cancel that runs
     * WriteActivityDismissDialogHandler and a confirm that runs ResetDialogLambda.
     */
    public final Lazy finishedDialog;
    /**
     * Rect id of the last pending dot, or of the last dot that hit a scored rect; it starts at -1,
     * and any value of 0 or less makes the retyped copy a PEN_DOWN.
     */
    public int lastRectId;
    /**
     * Dots collected while the pen stays inside one rect's score area; a pen-up whose first
     * buffered dot is a pen-down counts as a complete tap.
     */
    public final ArrayList<DotUnit> dotBuffer;
    /**
     * Installed on PenManager in onResume and removed in onDestroy, but only while it is still the
     * manager's callback.
     */
    public final PenManager.DotListener dotListener;
    public final Lazy classEndDialog;
    /** School mode: the class's teacher and classroom (empty outside school mode) and its end time in seconds. */
    public String schoolTeacherId = "";
    public String schoolClassroomId = "";
    public int schoolEndTime;
    /** Other names the page's helpers use for the fields above (the same objects). */
    public final ArrayList<PenStroke> pendingStrokes = strokes;
    public final ArrayList<Integer> rectIds = writtenRectIds;
    public final Point scrollPosition = scrollPoint;
    /**
     * Same Lazy instance as finishedDialog, assigned at the end of the constructor.
     */
    public Lazy commonDialogLazy;
    /** Dots written in the commit area, gathered until a long enough stroke ends there. */
    public final ArrayList<DotUnit> penDots = new ArrayList<>();
    /**
     * Same Lazy instance as classEndDialog.
     */
    public Lazy commonDialog;
    /** Set once the page's file has been read, and taken by the next initData run. */
    private boolean initDataPending;
    /** The stroke hook this screen installed on PenStrokeRecorder. */
    private Object strokeHook;
    /** Constants the helpers read into unused locals. */
    public static final int CLASS_FLAG = 0;
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_CODE = 0;
    public static final int DEFAULT_INT = 0;

    /** In school mode the page's earlier strokes are not downloaded (the j_2 kind-10 page setup reads this name). */
    public boolean getSkipStrokeDownload() {
        return schoolMode;
    }

    /**
     * Sets up the view models, the result launcher, the lazily built dialogs and the dot listener.
     * registerForActivityResult runs in the constructor because AndroidX requires launchers to be
     * registered before the activity is started.
     */
    public WriteActivity() {
        workViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(WriteInfoViewModel.class),
                () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory(),
                () -> getDefaultViewModelCreationExtras());
        scoreViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ScoreViewModel.class),
                () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory(),
                () -> getDefaultViewModelCreationExtras());
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultCallback(9, this));
        LazyKt.lazy(() -> {
            CommonDialog.Builder builder = new CommonDialog.Builder();
            builder.title = getString(R.string.dialog_default_title);
            builder.message = getString(R.string.write_finish_none_tip);
            String cancelText = getString(R.string.write_finish_none_left);
            DialogDismissLambda cancelAction = new DialogDismissLambda(this);
            builder.cancelText = cancelText;
            builder.cancelAction = cancelAction;
            builder.confirmText = getString(R.string.write_finish_none_right);
            builder.confirmAction = DismissDialogSingletonHandler.instance;
            return builder.build();
        });
        finishedDialog = LazyKt.lazy(() -> {
            CommonDialog.Builder builder = new CommonDialog.Builder();
            builder.title = getString(R.string.dialog_default_title);
            builder.message = getString(R.string.write_finished_tip);
            String cancelText = getString(R.string.write_finished_left);
            WriteActivityDismissDialogHandler cancelAction = new WriteActivityDismissDialogHandler(this);
            builder.cancelText = cancelText;
            builder.cancelAction = cancelAction;
            String confirmText = getString(R.string.write_commit_work);
            ResetDialogLambda confirmAction = new ResetDialogLambda(this);
            builder.confirmText = confirmText;
            builder.confirmAction = confirmAction;
            return builder.build();
        });
        lastRectId = -1;
        dotBuffer = new ArrayList<>();
        dotListener = new PenManager.DotListener() {
            @Override
            public final void onDot(DotUnit dot) {
                // While OtaManager reports that the pen cannot write, every dot is dropped; only a
                // pen-down shows the update tip, so one stroke gives one toast.
                if (!app.ota.OtaManager.Companion.getInstance().canWrite) {
                    if (dot.getType() == DotUnit.DotType.PEN_DOWN) {
                        ToastUtil.showToast(R.string.smart_pen_ota_update_write_tip);
                    }
                    return;
                }
                WriteActivity activity = WriteActivity.this;
                // A dot counts as this page's only when both its book id and page id equal
                // bookPaper's; any other dot goes to the off-page branch at the end.
                if (dot.getBookId() == activity.bookPaper.getBookId()
                        && dot.getPageId() == activity.bookPaper.getPaperId()) {
                    //本页面
                    if (activity.passThroughDots) {
                        PenManager.INSTANCE.addDot(dot);
                        return;
                    }
                    // findRectAtScore returns the rect whose score area holds the dot, or null. A
                    // complete tap, from pen-down to pen-up inside one area, shows that rect's
                    // score through scoreRect with onlyCacheMode false and scrolls to it.
                    BookPagerRect scoreRect = BookRegistry.Companion.get().findRectAtScore(dot);
                    ArrayList<DotUnit> buffer = activity.dotBuffer;
                    if (scoreRect != null) {
                        buffer.add(dot);
                        if (dot.getType() == DotUnit.DotType.PEN_UP
                                && CollectionsKt.first(buffer).getType() == DotUnit.DotType.PEN_DOWN) {
                            activity.lastRect = scoreRect.getRectScore();
                            activity.scoreRect(scoreRect, false, null);
                            activity.scrollToPoint(dot.getX(), dot.getY());
                            buffer.clear();
                            return;
                        }
                        // Once a tap has shown an area, further dots in it are discarded; dots in
                        // a different score area fall through and are drawn like writing while the
                        // buffer keeps filling.
                        if (Objects.equals(activity.lastRect, scoreRect.getRectScore())) {
                            buffer.clear();
                            return;
                        }
                    } else {
                        // Leaving every score area throws away a partial tap, so a tap has to
                        // start and end inside one area.
                        buffer.clear();
                    }
                    WritePlaybackDialog dialog = activity.playbackDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Dots in a scored rect are not drawn. If a pending dot exists, the first move
                    // or up here writes a copy of it typed PEN_UP when lastRectId is positive and
                    // equals this dot's rect, else PEN_DOWN: lastRectId 5 with a dot in rect 5
                    // gives PEN_UP, lastRectId 4 gives PEN_DOWN.
                    if (activity.scoredRectIds.contains(dot.getRectId())) {
                        DotUnit pending = activity.pendingDot;
                        if (pending != null) {
                            DotUnit.DotType dotType = dot.getType();
                            switch (dotType) {
                                case PEN_MOVE:
                                case PEN_UP: {
                                    DotUnit copy = pending.copy();
                                    int rectId = activity.lastRectId;
                                    copy.setType(rectId > 0 && rectId == dot.getRectId() ? DotUnit.DotType.PEN_UP
                                            : DotUnit.DotType.PEN_DOWN);
                                    activity.pendingDot = null;
                                    WriteActivity.addStrokeDot(activity, copy);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                        // lastRectId follows the dot even though nothing is drawn, so the next
                        // copy in the same scored rect is typed PEN_UP.
                        activity.lastRectId = dot.getRectId();
                        return;
                    }
                    // A pen-up is written but does not replace the pending dot, so pendingDot
                    // stays the last down or move dot written.
                    if (dot.getType() != DotUnit.DotType.PEN_UP) {
                        activity.pendingDot = dot;
                        activity.lastRectId = dot.getRectId();
                    }
                    WriteActivity.addStrokeDot(activity, dot);
                    return;
                }
                //如果没加载过其他页面，让展示加载中
                if (!activity.dataLoaded && dot.getType() == DotUnit.DotType.PEN_DOWN) {
                    ToastUtil.showToast(R.string.write_loading_tip);
                    return;
                }
                // skipDotEvents comes from PenBaseActivity. It is set before commitUnit, so only
                // the first off-page pen-down starts a commit, and every off-page dot is still
                // forwarded to the pen manager.
                if (activity.skipDotEvents) {
                    PenManager.INSTANCE.addDot(dot);
                } else {
                    PenManager.INSTANCE.addDot(dot);
                    if (dot.getType() == DotUnit.DotType.PEN_DOWN) {
                        activity.skipDotEvents = true;
                        activity.commitUnit(dot, false);
                    }
                }
            }
        };
        // Single-button dialog whose confirm runs DialogDismissFinish with this activity.
        classEndDialog = LazyKt.lazy(() -> {
            CommonDialog.Builder builder = new CommonDialog.Builder();
            builder.title = getString(R.string.dialog_default_title);
            builder.message = getString(R.string.school_class_work_tip_end);
            String confirmText = getString(R.string.confirm);
            DialogDismissFinish confirmAction = new DialogDismissFinish(this);
            builder.confirmText = confirmText;
            builder.confirmAction = confirmAction;
            return builder.build();
        });
        // The alias fields share the same Lazy instances, so each dialog is built once whichever
        // name reads it.
        commonDialogLazy = finishedDialog;
        commonDialog = classEndDialog;
    }

    /**
     * Builds the commit for this page from the score rows stored in the DAO, not from the
     * in-memory lists. It works out the finished percentage and, when the page needs scoring, the
     * averages, stars, trophy, comment text and audio list. It then fills the per-rect results and
     * uploads the page image, the page dots and the lowest rect's dots through OssFileManager,
     * handing the save paths to UploadCallbackImpl.
     */
    public static final void commitPage(WriteActivity activity) {
        LogHelper.logDebug("\u672c\u5730\u6587\u4ef6\u4fdd\u5b58\u5b8c\u6bd5");
        activity.scoring = true;
        LoadingDialog.LoadingDialogs.showMessage(activity, activity.getString(R.string.commit_ing));
        List<ScoreResultEntity> rects = activity.scoreResultDao.getByPagerWithScore(
                UserSession.UserAccess.getUserId(),
                activity.writeInfoBean.getBookId(),
                activity.writeInfoBean.getPageId(),
                activity.sourceType);
        // True when the page needs no scoring; it goes into the bean as is and skips the whole
        // summary block below.
        boolean rectWriteNoNone = !activity.bookPaper.needScore();
        List<BookPagerRect> mustWriteRectList = activity.bookPaper.getMustWriteRectList();
        ArrayList<ScoreResultEntity> finishRect = new ArrayList<>();
        // A stored row counts as finished only if its rect id appears in the must-write list; each
        // row scans that list, so n rows and m rects cost up to n×m comparisons.
        for (ScoreResultEntity entity : rects) {
            BookPagerRect mustWriteRect = null;
            for (BookPagerRect rect : mustWriteRectList) {
                if (rect.getRectId() == entity.getRectId()) {
                    mustWriteRect = rect;
                    break;
                }
            }
            if (mustWriteRect != null) {
                finishRect.add(entity);
            }
        }
        //计算出百分比
        int percent = (int) Math.floor(finishRect.size() * 1.0 / (mustWriteRectList.size() * 1.0F) * 100);
        // A result of 0, including the NaN case, is raised to 1.
        if (percent == 0) {
            percent = 1;
        }
        int writePercent;
        // NONE_RECT pages always report writePercent 100; the computed percent is still passed as
        // the bean's second percentage.
        if (activity.bookPaper.getPagerType() == BookPagerType.NONE_RECT.getValue()) {
            //固定为完成
            writePercent = 100;
        } else {
            writePercent = percent;
        }
        int bookId = activity.writeInfoBean.getBookId();
        int pageId = activity.writeInfoBean.getPageId();
        String penMac = activity.penMac;
        String writeInfoId;
        if (activity.writeInfoBean.getId() == null) {
            writeInfoId = "";
        } else {
            writeInfoId = activity.writeInfoBean.getId();
        }
        int starNum = 0;
        CommitBean commitBean = new CommitBean("", "", bookId, pageId, penMac, rectWriteNoNone, writePercent,
                percent, writeInfoId);
        // The summary needs a page that is scored and at least one stored row, which also keeps
        // rects.get(0) below in range.
        if (!rectWriteNoNone && rects.size() > 0) {
            // Rows with error -1 or -3 are counted as failed. correctSize is the remaining count,
            // raised to at least 1, and divides every average below, while the sums add the scores
            // of all rows; for example, 10 rows with 2 failed divide by 8.
            ArrayList<ScoreResultEntity> failRects = new ArrayList<>();
            for (ScoreResultEntity entity : rects) {
                if (entity.getRecognitionResultBean().getError() == -1
                        || entity.getRecognitionResultBean().getError() == -3) {
                    failRects.add(entity);
                }
            }
            int failSize = failRects.size();
            int correctSize = rects.size() - failSize;
            if (correctSize <= 0) {
                correctSize = 1;
            }
            // The lowest score starts at the first row and is replaced only by a strictly lower
            // score, so a tie keeps the earlier row's rect id.
            int lowestRectId = rects.get(0).getRectId();
            int lowestScore = rects.get(0).getRecognitionResultBean().getScore();
            int strokeSpacingLowNum = 0;
            int strokeLengthLowNum = 0;
            int strokeCountDiffNum = 0;
            int strokeFontSizeNum = 0;
            int strokeOrderZeroNum = 0;
            int strokeCountSum = 0;
            int strokeOrderScoreSum = 0;
            int spacingStructureScoreSum = 0;
            int scoreSum = 0;
            int strokeLengthScoreSum = 0;
            int strokeZz101scoreSum = 0;
            int z100scoreSum = 0;
            int scoreNumberSum = 0;
            int scoreNumber = 0;
            int scoreStrokeSum = 0;
            int scoreStroke = 0;
            int scoreRadicalSum = 0;
            int scoreRadical = 0;
            int scoreGlyphSum = 0;
            int scoreGlyph = 0;
            int scorePoetrySum = 0;
            int scorePoetry = 0;
            int strokeCenterNum = 0;
            int strokeFountNum = 0;
            for (ScoreResultEntity entity : rects) {
                ScoreSdkResultBean recognitionResultBean = entity.getRecognitionResultBean();
                if (recognitionResultBean.getScore() < lowestScore) {
                    lowestRectId = entity.getRectId();
                    lowestScore = recognitionResultBean.getScore();
                }
                scoreSum = recognitionResultBean.getScore() + scoreSum;
                strokeCountSum = recognitionResultBean.getStrokeCountScore() + strokeCountSum;
                strokeOrderScoreSum = recognitionResultBean.getStrokeOrderScore() + strokeOrderScoreSum;
                spacingStructureScoreSum = recognitionResultBean.getSpacingStructureScore() + spacingStructureScoreSum;
                strokeLengthScoreSum = recognitionResultBean.getStrokeLengthScore() + strokeLengthScoreSum;
                strokeZz101scoreSum = recognitionResultBean.getZ101structionScore() + strokeZz101scoreSum;
                z100scoreSum = recognitionResultBean.getZ100speedScore() + z100scoreSum;
                // Counters of rows with a flagged trait: a nonzero stroke-count diff, a zero
                // stroke order, a nonzero centre-of-gravity, fount or font-size type, spacing
                // under 80, or stroke length under 93.5. In the 60–84 band, any counter reaching 4
                // adds its tip.
                if (recognitionResultBean.getStrokeCountDiff() != 0) {
                    strokeCountDiffNum++;
                }
                if (recognitionResultBean.getStrokeOrderScore() == 0) {
                    strokeOrderZeroNum++;
                }
                if (recognitionResultBean.getCenterOfGravityType() != 0) {
                    strokeCenterNum++;
                }
                if (recognitionResultBean.getFountType() != 0) {
                    strokeFountNum++;
                }
                if (recognitionResultBean.getFontSize() != 0) {
                    strokeFontSizeNum++;
                }
                if (recognitionResultBean.getSpacingStructureScore() < 80.0F) {
                    strokeSpacingLowNum++;
                }
                if (recognitionResultBean.getStrokeLengthScore() < 93.5F) {
                    strokeLengthLowNum++;
                }
                // Scores of 85 or more earn a star, the same threshold refreshScoreCount uses for
                // the on-screen count.
                if (recognitionResultBean.getScore() >= 85) {
                    starNum++;
                }
                // Only rows whose rect is a word rect feed a per-category sum chosen by the rect's
                // model type; all other rows feed only the overall sums.
                BookPagerRect rect = null;
                for (BookPagerRect wordRect : activity.bookPaper.getWordRectList()) {
                    if (wordRect.getRectId() == entity.getRectId()) {
                        rect = wordRect;
                        break;
                    }
                }
                if (rect != null) {
                    int rectModelType = rect.getRectModelType();
                    if (rectModelType == RectModelType.WRITE_EVALUATION_NUMBER.getValue()) {
                        scoreNumberSum = recognitionResultBean.getScore() + scoreNumberSum;
                        scoreNumber++;
                    } else if (rectModelType == RectModelType.WRITE_EVALUATION_STROKE.getValue()) {
                        scoreStrokeSum = recognitionResultBean.getScore() + scoreStrokeSum;
                        scoreStroke++;
                    } else if (rectModelType == RectModelType.WRITE_EVALUATION_RADICAL.getValue()) {
                        scoreRadicalSum = recognitionResultBean.getScore() + scoreRadicalSum;
                        scoreRadical++;
                    } else if (rectModelType == RectModelType.WRITE_EVALUATION_GLYPH.getValue()) {
                        scoreGlyphSum = recognitionResultBean.getScore() + scoreGlyphSum;
                        scoreGlyph++;
                    } else if (rectModelType == RectModelType.WRITE_EVALUATION_POETRY.getValue()) {
                        scorePoetrySum = recognitionResultBean.getScore() + scorePoetrySum;
                        scorePoetry++;
                    }
                }
            }
            // Integer division truncates: a score sum of 683 over 8 rows gives 85.
            int averageScore = scoreSum / correctSize;
            int averageStrokeCount = strokeCountSum / correctSize;
            int averageStrokeOrder = strokeOrderScoreSum / correctSize;
            int averageSpacingStructure = spacingStructureScoreSum / correctSize;
            int averageStrokeLength = strokeLengthScoreSum / correctSize;
            int averageStruction = strokeZz101scoreSum / correctSize;
            int averageSpeed = z100scoreSum / correctSize;
            float scoredSize = rects.size();
            int trophyNum;
            // For a trophy, at least 60% of word rects must have rows, more than 70% of
            // correctSize must have stars, and writePercent must be at least 100. For example, 10
            // word rects with 7 rows, 6 stars and no failures give 0.7, then 6/7 ≈ 0.86, so the
            // trophy is earned if the page is complete.
            if (scoredSize / activity.bookPaper.getWordRectList().size() >= 0.6F
                    && (float) starNum / correctSize > 0.7F && writePercent >= 100) {
                trophyNum = 1;
            } else {
                trophyNum = 0;
            }
            // Audio file names to play with the comment, in the order listed; each branch below
            // picks its own set.
            ArrayList<String> audios = new ArrayList<>();
            audios.clear();
            String evaluationResult;
            // Three bands by average score: 85 and above, 60 to 84, and below 60.
            if (averageScore >= 85) {
                audios.add("34.mp3");
                audios.add("35_1.mp3");
                audios.add("36.mp3");
                evaluationResult = activity.getString(R.string.copy_book_summary_nice);
            } else if (averageScore >= 60) {
                // In the middle band, the short good comment needs every counter below 4;
                // otherwise each counter at 4 or more adds its tip text, the separator and one
                // audio file, and 52.mp3 ends the list.
                if (strokeCountDiffNum < 4 && strokeOrderZeroNum < 4 && strokeCenterNum < 4 && strokeFountNum < 4
                        && strokeSpacingLowNum < 4 && strokeLengthLowNum < 4 && strokeFontSizeNum < 4) {
                    audios.add("35_2.mp3");
                    evaluationResult = activity.getString(R.string.copy_book_summary_good);
                } else {
                    audios.add("35.mp3");
                    StringBuilder errorTips = new StringBuilder();
                    if (strokeCountDiffNum >= 4) {
                        errorTips.append(activity.getString(R.string.copy_book_summary_sub_stroke_count));
                        errorTips.append("\u3001");
                        audios.add("19.mp3");
                    }
                    if (strokeOrderZeroNum >= 4) {
                        errorTips.append(activity.getString(R.string.copy_book_summary_sub_stroke_order));
                        errorTips.append("\u3001");
                        audios.add("38.mp3");
                    }
                    if (strokeFontSizeNum >= 4) {
                        errorTips.append(activity.getString(R.string.copy_book_summary_sub_font_size));
                        errorTips.append("\u3001");
                        audios.add("43.mp3");
                    }
                    if (strokeCenterNum >= 4) {
                        errorTips.append(activity.getString(R.string.copy_book_summary_sub_center_of_gravity));
                        errorTips.append("\u3001");
                        audios.add("39.mp3");
                    }
                    if (strokeFountNum >= 4) {
                        errorTips.append(activity.getString(R.string.copy_book_summary_sub_fount));
                        errorTips.append("\u3001");
                        audios.add("40.mp3");
                    }
                    if (strokeSpacingLowNum >= 4) {
                        errorTips.append(activity.getString(R.string.copy_book_summary_sub_spacing_structure));
                        errorTips.append("\u3001");
                        audios.add("41.mp3");
                    }
                    if (strokeLengthLowNum >= 4) {
                        errorTips.append(activity.getString(R.string.copy_book_summary_sub_stroke_length));
                        errorTips.append("\u3001");
                        audios.add("42.mp3");
                    }
                    audios.add("52.mp3");
                    // A trailing separator is removed only when it is the last character; this
                    // branch is reached only when at least one tip was added, so one is always
                    // there.
                    int lastSept = errorTips.lastIndexOf("\u3001");
                    if (errorTips.length() - 1 == lastSept) {
                        errorTips.deleteCharAt(lastSept);
                    }
                    String template = activity.getString(R.string.copy_book_summary_middle_low);
                    evaluationResult = String.format(template, errorTips.toString());
                }
            } else {
                // The low band tests the averages (below 60) for stroke count, order, spacing and
                // length, but the counters (4 or more) for font size, centre of gravity and fount.
                StringBuilder errorTips = new StringBuilder();
                if (averageStrokeCount < 60) {
                    errorTips.append(activity.getString(R.string.copy_book_summary_sub_stroke_count));
                    errorTips.append("\u3001");
                    audios.add("37.mp3");
                }
                if (averageStrokeOrder < 60) {
                    errorTips.append(activity.getString(R.string.copy_book_summary_sub_stroke_order));
                    errorTips.append("\u3001");
                    audios.add("38.mp3");
                }
                if (strokeFontSizeNum >= 4) {
                    errorTips.append(activity.getString(R.string.copy_book_summary_sub_font_size));
                    errorTips.append("\u3001");
                    audios.add("43.mp3");
                }
                if (strokeCenterNum >= 4) {
                    errorTips.append(activity.getString(R.string.copy_book_summary_sub_center_of_gravity));
                    errorTips.append("\u3001");
                    audios.add("39.mp3");
                }
                if (strokeFountNum >= 4) {
                    errorTips.append(activity.getString(R.string.copy_book_summary_sub_fount));
                    errorTips.append("\u3001");
                    audios.add("40.mp3");
                }
                if (averageSpacingStructure < 60) {
                    errorTips.append(activity.getString(R.string.copy_book_summary_sub_spacing_structure));
                    errorTips.append("\u3001");
                    audios.add("41.mp3");
                }
                if (averageStrokeLength < 60) {
                    errorTips.append(activity.getString(R.string.copy_book_summary_sub_stroke_length));
                    errorTips.append("\u3001");
                    audios.add("42.mp3");
                }
                // With tips, 44.mp3 goes to the front and 54.mp3 to the end of the list; with
                // none, two fixed files and the plain low comment are used.
                if (errorTips.length() > 0) {
                    audios.add(0, "44.mp3");
                    audios.add("54.mp3");
                    int lastSept = errorTips.lastIndexOf("\u3001");
                    if (errorTips.length() - 1 == lastSept) {
                        errorTips.deleteCharAt(lastSept);
                    }
                    String template = activity.getString(R.string.copy_book_summary_low);
                    evaluationResult = String.format(template, errorTips.toString());
                } else {
                    audios.add("18.mp3");
                    audios.add("55.mp3");
                    evaluationResult = activity.getString(R.string.copy_book_summary_sub_low);
                }
            }
            String uglyCharId;
            String uglyCharType;
            // The uglyChar fields name the content of the lowest-scoring rect through its
            // contentIndex. When that rect id is not in the page's rect list, the first content is
            // used; with no content at all, both fields are empty.
            if (!activity.writeInfoBean.getContentList().isEmpty()) {
                BookPagerRect lowestScoreRect = null;
                for (BookPagerRect rect : activity.bookPaper.getPagerRectList()) {
                    if (rect.getRectId() == lowestRectId) {
                        lowestScoreRect = rect;
                        break;
                    }
                }
                if (lowestScoreRect == null) {
                    uglyCharId = activity.writeInfoBean.getContentList().get(0).getContentId();
                    uglyCharType = String.valueOf(activity.writeInfoBean.getContentList().get(0).getContentType());
                } else {
                    uglyCharId = activity.writeInfoBean.getContentList().get(lowestScoreRect.getContentIndex())
                            .getContentId();
                    uglyCharType = String.valueOf(activity.writeInfoBean.getContentList()
                            .get(lowestScoreRect.getContentIndex()).getContentType());
                }
            } else {
                uglyCharId = "";
                uglyCharType = "";
            }
            commitBean.setLowestScoreRectId(String.valueOf(lowestRectId));
            commitBean.setUglyCharId(uglyCharId);
            commitBean.setUglyCharType(uglyCharType);
            commitBean.setLowestScore(String.valueOf(lowestScore));
            commitBean.setAverageScore(String.valueOf(averageScore));
            commitBean.setStrokeCountScore(String.valueOf(averageStrokeCount));
            commitBean.setStrokeOrderScore(String.valueOf(averageStrokeOrder));
            commitBean.setSpacingStructureScore(String.valueOf(averageSpacingStructure));
            commitBean.setStrokeLengthScore(String.valueOf(averageStrokeLength));
            commitBean.setStructionScore(String.valueOf(averageStruction));
            commitBean.setSpeedScore(String.valueOf(averageSpeed));
            commitBean.setStarNum(String.valueOf(starNum));
            commitBean.setTrophyNum(String.valueOf(trophyNum));
            commitBean.setComment(evaluationResult);
            commitBean.setAudios(audios);
            // Each category average is set only when that category has rows, so none of these
            // divisions has a zero divisor.
            if (scoreNumber > 0) {
                commitBean.setAverageScoreNumber(String.valueOf(scoreNumberSum / scoreNumber));
            }
            if (scoreStroke > 0) {
                commitBean.setAverageScoreStroke(String.valueOf(scoreStrokeSum / scoreStroke));
            }
            if (scoreRadical > 0) {
                commitBean.setAverageScoreRadical(String.valueOf(scoreRadicalSum / scoreRadical));
            }
            if (scoreGlyph > 0) {
                commitBean.setAverageScoreGlyph(String.valueOf(scoreGlyphSum / scoreGlyph));
            }
            if (scorePoetry > 0) {
                commitBean.setAverageScorePoetry(String.valueOf(scorePoetrySum / scorePoetry));
            }
        }
        //拼装数据
        commitBean.getScoreResultList().clear();
        for (ScoreResultEntity entity : rects) {
            ScoreSdkResultBean recognitionResultBean = entity.getRecognitionResultBean();
            if (recognitionResultBean != null) {
                List<ScoreResultBean> scoreResultList = commitBean.getScoreResultList();
                int rectId = entity.getRectId();
                String standardText = FileUtils.getFileNameNoExtension(entity.getStandardFilePath());
                scoreResultList.add(new ScoreResultBean(rectId, standardText, recognitionResultBean));
            }
        }
        // School commits always report 100 percent and carry the teacher and classroom ids from
        // the Intent.
        if (activity.schoolMode) {
            commitBean.setRectWritePercent(100);
            commitBean.setTeacherId(activity.schoolTeacherId);
            commitBean.setClassroomId(activity.schoolClassroomId);
        }
        // The lowest-score rect id set above picks which rect's stroke file is uploaded; that file
        // is added only if it exists on disk.
        String strokeRectId = commitBean.getLowestScoreRectId();
        CommitPathsHandler commitPathsHandler = new CommitPathsHandler(commitBean, activity);
        String externalPath = activity.getExternalFilesDir(null).getAbsolutePath();
        String userId = UserSession.UserAccess.getUserId();
        // Local files live under the app's external files dir, in a folder named userId-fileId,
        // e.g. "u1-12-3", which holds 12-3.png and 12-3.txt.
        File commitFolderPath = new File(externalPath, userId + "-" + activity.fileId);
        ArrayList<UploadBean> files = new ArrayList<>();
        HashMap<String, String> paths = new HashMap<>();
        // One timestamp is used for every upload name in this commit, so the image and dots files
        // share the same userId_time prefix.
        long timeMillis = System.currentTimeMillis();
        File wholePageImg = new File(commitFolderPath, activity.fileId.concat(".png"));
        UploadBean imgBean = new UploadBean();
        imgBean.setUserId(UserSession.UserAccess.getUserId());
        imgBean.setBookId(activity.writeInfoBean.getBookId());
        imgBean.setPageId(activity.writeInfoBean.getPageId());
        imgBean.setFileType(FileType.WORK_IMG_PATH);
        imgBean.setFilePath(wholePageImg.getAbsolutePath());
        imgBean.setTime(timeMillis);
        imgBean.setFileName(UserSession.UserAccess.getUserId() + "_" + timeMillis + ".png");
        files.add(imgBean);
        OssFileManager.Companion companion = OssFileManager.Companion;
        // paths maps each upload key (wholePageImg, wholePageDots and, when present,
        // singleGridDots) to the save path worked out before the upload; the callback receives
        // this map along with the bean handler.
        paths.put("wholePageImg", companion.makeSavePath(imgBean));
        File wholePageDots = new File(commitFolderPath, activity.fileId.concat(".txt"));
        UploadBean uploadBean = new UploadBean();
        uploadBean.setUserId(UserSession.UserAccess.getUserId());
        uploadBean.setBookId(activity.writeInfoBean.getBookId());
        uploadBean.setPageId(activity.writeInfoBean.getPageId());
        uploadBean.setFileType(FileType.WORK_POINTS_PATH);
        uploadBean.setFilePath(wholePageDots.getAbsolutePath());
        uploadBean.setTime(timeMillis);
        uploadBean.setFileName(UserSession.UserAccess.getUserId() + "_" + timeMillis + ".txt");
        paths.put("wholePageDots", companion.makeSavePath(uploadBean));
        files.add(uploadBean);
        if (strokeRectId.length() > 0) {
            String strokeFilePath = StandardFileUtils.getStrokeFilePath(activity,
                    UserSession.UserAccess.getUserId(), activity.writeInfoBean.getBookId(),
                    activity.writeInfoBean.getPageId(), Integer.parseInt(strokeRectId), activity.sourceType);
            if (StringUtils.isFileExists(strokeFilePath)) {
                UploadBean strokeRectDots = new UploadBean();
                strokeRectDots.setUserId(UserSession.UserAccess.getUserId());
                strokeRectDots.setBookId(activity.writeInfoBean.getBookId());
                strokeRectDots.setPageId(activity.writeInfoBean.getPageId());
                strokeRectDots.setRectId(Integer.parseInt(strokeRectId));
                strokeRectDots.setFileType(FileType.GRID_POINTS_PATH);
                strokeRectDots.setFilePath(strokeFilePath);
                strokeRectDots.setTime(System.currentTimeMillis());
                strokeRectDots.setFileName(UserSession.UserAccess.getUserId() + "_" + timeMillis + ".txt");
                paths.put("singleGridDots", companion.makeSavePath(strokeRectDots));
                files.add(strokeRectDots);
            }
        }
        companion.getInstance().asyncPutFiles(files, new UploadCallbackImpl(activity, commitPathsHandler, paths));
    }

    /**
     * Writes one dot of this page: PenStrokeRecorder gets it to build strokes, the stroke view
     * draws it, and the rect bookkeeping is updated. When a dot with a positive rect id follows a
     * different current rect, that earlier rect is scored in cache mode with no dialog before
     * currentRectId moves on.
     */
    public static final void addStrokeDot(WriteActivity activity, DotUnit dot) {
        PenStrokeRecorder.INSTANCE.onDot(dot);
        HandWriteView strokeView = activity.getBinding().strokeView;
        HandWriteView.drawStrokeDot(strokeView, dot, true, 4);
        SmartBookBean bookItem = null;
        for (SmartBookBean book : BookRegistry.Companion.get().books) {
            if (book.getBookId() == dot.getBookId()) {
                bookItem = book;
                break;
            }
        }
        if (bookItem != null) {
            int pageIndex = dot.getPageId() - 1;
            if (pageIndex >= 0 && pageIndex < bookItem.getPageList().size()) {
                BookPagerRect commitRect = null;
                for (BookPagerRect rect : bookItem.getPageList().get(pageIndex).getPagerRectList()) {
                    if (rect.getRectType() == BookPagerRectType.COMMIT.getValue()) {
                        commitRect = rect;
                        break;
                    }
                }
                if (commitRect != null) {
                    commitRect.getRectF().contains(dot.getX(), dot.getY());
                }
            }
        }
        // Dots with rect id 0 or below are drawn but change no rect state.
        if (dot.getRectId() > 0) {
            int rectId = dot.getRectId();
            int currentRectId = activity.currentRectId;
            // The previous rect is fetched by position currentRectId - 1 in the page rect list, so
            // this relies on rect ids being 1-based positions in that list, e.g. id 3 is element
            // 2.
            if (rectId != currentRectId && currentRectId > 0) {
                activity.scoreRect(activity.bookPaper.getPagerRectList().get(activity.currentRectId - 1), true, null);
            }
            activity.currentRectId = dot.getRectId();
            if (!activity.writtenRectIds.contains(dot.getRectId())) {
                activity.writtenRectIds.add(Integer.valueOf(dot.getRectId()));
            }
        }
        // The view scrolls after every dot so the pen position stays in sight.
        activity.scrollToPoint(dot.getX(), dot.getY());
    }

    /**
     * Finishes a scoring run; handleScoreResult and saveResult both lead here. It stores the
     * result row, marks the requested rect as scored, draws the label, recounts stars, snapshots
     * the stroke view, and then runs ScoreAutoCheckAction.
     */
    public static final void onScoreInserted(WriteActivity activity, ScoreResultEntity scoreRectEntity,
            Function0<Unit> checkShowScoreAction, ScoreResultEntity scoreResultEntity) {
        activity.scoreResultDao.insert(scoreResultEntity);
        // The scored id comes from the request entity, while the row stored is the result entity.
        activity.scoredRectIds.add(Integer.valueOf(scoreRectEntity.getRectId()));
        ScoreSdkResultBean scoreResultBean = scoreResultEntity.getRecognitionResultBean();
        if (scoreResultBean != null) {
            ActivityWriteBinding binding = activity.getBinding();
            String displayText = RecognitionResultUtils.getDisplayText(activity, scoreResultBean);
            int resultColor = RecognitionResultUtils.getResultColor(scoreResultBean);
            RectF rect = scoreResultEntity.getRect();
            binding.strokeView.drawLabel(displayText, resultColor, rect);
        }
        activity.refreshScoreCount();
        ActivityWriteBinding binding = activity.getBinding();
        ScoreAutoCheckAction autoCheckAction = new ScoreAutoCheckAction(activity, scoreResultEntity,
                checkShowScoreAction);
        binding.strokeView.captureToCache();
        PelveRioModel cacheData = PenCacheManager.instance.cacheData;
        // Without a page cache the auto-check runs at once; otherwise it runs only from persist's
        // callback, after the cache write.
        if (cacheData == null) {
            autoCheckAction.invoke();
        } else {
            cacheData.persist(cacheData.getData(), false, false, autoCheckAction);
        }
    }

    /**
     * Sets the finish state before the stroke view is released. A non-school NONE_RECT page first
     * stores a marker row with rect id -2 and an empty rect, then uses state 2.
     */
    public static final void updateFinishState(WriteActivity activity) {
        if (!activity.schoolMode && activity.bookPaper.getPagerType() == BookPagerType.NONE_RECT.getValue()) {
            ScoreResultEntity scoreResultEntity = new ScoreResultEntity(UserSession.UserAccess.getUserId(),
                    activity.writeInfoBean.getBookId(), activity.writeInfoBean.getPageId(), -2, new RectF(), "", "",
                    null, activity.penMac, activity.sourceType);
            scoreResultEntity.setTime(System.currentTimeMillis());
            activity.scoreResultDao.insert(scoreResultEntity);
            activity.scoreState = 2;
            activity.getBinding().strokeView.release();
            return;
        }
        // A scored page with no scored rect gets state 2; every other case gets state 1.
        if (activity.bookPaper.needScore() && activity.scoredRectIds.size() == 0) {
            activity.scoreState = 2;
        } else {
            activity.scoreState = 1;
        }
        activity.getBinding().strokeView.release();
    }

    /**
     * Recounts stars from the DAO each time instead of keeping a running total, so rows added by
     * initData or forceScore are counted too; rows without a result do not count.
     */
    public final void refreshScoreCount() {
        List<ScoreResultEntity> list = scoreResultDao.getByPagerWithScore(UserSession.UserAccess.getUserId(),
                writeInfoBean.getBookId(), writeInfoBean.getPageId(), sourceType);
        int starNum = 0;
        for (ScoreResultEntity entity : list) {
            ScoreSdkResultBean recognitionResultBean = entity.getRecognitionResultBean();
            if (recognitionResultBean != null && recognitionResultBean.getScore() >= 85) {
                starNum++;
            }
        }
        getBinding().tvStarNum.setText(String.valueOf(starNum));
    }

    /**
     * Stops a commit that found nothing written: it shows the tip, plays 8_1.mp3, closes loading
     * and clears scoring, then scrolls to and highlights the given rect, or else the first word
     * rect. With neither, only the messages appear.
     */
    public final void showFinishNone(RectF firstRect) {
        ToastUtil.showToast(R.string.write_finish_none_tip1);
        AudioPlayerManager.Provider.get().playAudio("8_1.mp3", null);
        LoadingDialog.LoadingDialogs.dismiss();
        scoring = false;
        if (firstRect != null) {
            scrollToPoint(firstRect.left, firstRect.top);
            getBinding().strokeView.showHighlight(firstRect);
        } else {
            List<BookPagerRect> wordRectList = bookPaper.getWordRectList();
            if (!wordRectList.isEmpty()) {
                RectF rectF = CollectionsKt.first(wordRectList).getRectF();
                scrollToPoint(rectF.left, rectF.top);
                getBinding().strokeView.showHighlight(rectF);
            }
        }
    }

    /**
     * Runs only once per page file: initViews sets initDataPending after parsing, and this clears
     * it first. Earlier calls, such as the one from onNewIntent, return at once.
     */
    @Override
    public final void initData() {
        if (!initDataPending) {
            return;
        }
        initDataPending = false;
        List<ScoreResultEntity> list = scoreResultDao.getByPagerWithScore(UserSession.UserAccess.getUserId(),
                writeInfoBean.getBookId(), writeInfoBean.getPageId(), sourceType);
        // Outside school mode, any server score result whose rect has no stored row, and whose
        // rect exists on the page, is inserted as a row. This way scoreRect finds it in the cache
        // and does not score that rect again.
        if (!schoolMode) {
            List<ScoreResultBean> scoreResultBeans = writeInfoBean.getScoreResultList();
            if (scoreResultBeans != null) {
                for (ScoreResultBean bean : scoreResultBeans) {
                    ScoreResultEntity existing = null;
                    for (ScoreResultEntity entity : list) {
                        if (entity.getRectId() == bean.getRectId()) {
                            existing = entity;
                            break;
                        }
                    }
                    if (existing == null) {
                        BookPagerRect bookPagerRect = null;
                        for (BookPagerRect rect : bookPaper.getPagerRectList()) {
                            if (rect.getRectId() == bean.getRectId()) {
                                bookPagerRect = rect;
                                break;
                            }
                        }
                        // The standard file path comes from the bean's char name plus ".txt"; it
                        // is worked out even when the rect is missing, but used only when the rect
                        // exists.
                        File charFile = StandardFileUtils.getStandardFile(this, bean.getCharName() + ".txt");
                        if (bookPagerRect != null) {
                            ScoreResultEntity scoreResult = new ScoreResultEntity(UserSession.UserAccess.getUserId(),
                                    writeInfoBean.getBookId(), writeInfoBean.getPageId(), bookPagerRect.getRectId(),
                                    bookPagerRect.getRectF(), charFile.getAbsolutePath(), "",
                                    bean.getRecognitionResult(), penMac, sourceType);
                            scoreResultDao.insert(scoreResult);
                        }
                    }
                }
            }
        }
        LoadingDialog.LoadingDialogs.showLoading(this);
        // loadPage runs on the UI thread whatever isSuccess and failedWordList report.
        StandardFileUtils.prepareScoreFiles(this, writeInfoBean, true, (isSuccess, failedWordList) -> {
            runOnUiThread(this::loadPage);
            return Unit.INSTANCE;
        });
    }

    /**
     * All four views use debounced clicks that lead to onClick; the scroll tracker gets this
     * activity.
     */
    @Override
    public final void initListeners() {
        ClickListeners.setDebouncedClickListener(getBinding().ivToolbarBack, this, false);
        ClickListeners.setDebouncedClickListener(getBinding().ivDrameRen, this, false);
        ClickListeners.setDebouncedClickListener(getBinding().layoutCommitWork, this, false);
        ClickListeners.setDebouncedClickListener(getBinding().layoutClear, this, false);
        getBinding().scrollView.setOnScrollChangeListener(new ScrollPositionTracker(this));
    }

    /**
     * updatePenIcon runs whenever the connect manager calls back after attaching.
     */
    @Override
    public final void onPenResume() {
        PenConnectManager.holder.get().attach(this, () -> {
            updatePenIcon();
            return Unit.INSTANCE;
        }, null);
    }

    /**
     * Resets the load flags and reads the Intent. The page file is parsed on FileUtils' callback,
     * which sets the DAO, bookPaper and writeInfoBean and then runs initData on the UI thread;
     * nothing that reads those fields may run before that.
     */
    @Override
    public final void initViews() {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        dataLoaded = false;
        initDataPending = false;
        // requireNonNull throws if either school extra is missing; both Launcher.start methods
        // always put them, as empty strings outside school mode.
        schoolTeacherId = Objects.requireNonNull(getIntent().getStringExtra("schoolTeacherId"));
        schoolClassroomId = Objects.requireNonNull(getIntent().getStringExtra("schoolClassroomId"));
        schoolEndTime = getIntent().getIntExtra("schoolEndTime", 0);
        // PenBaseActivity hands these on when a page is opened from here, so the next page stays in
        // school mode.
        currentBookId = schoolTeacherId;
        currentPageId = schoolClassroomId;
        pendingCount = schoolEndTime;
        String path = Objects.requireNonNull(getIntent().getStringExtra("writeInfo"));
        // An empty or unreadable page file closes the screen.
        FileUtils.readFileAsync(path, writeInfo -> {
            if (writeInfo != null && writeInfo.length() != 0) {
                writeInfoBean = Objects.requireNonNull((WriteInfoBean) JsonUtils.fromJson(writeInfo,
                        WriteInfoBean.class));
                fileId = writeInfoBean.getBookId() + "-" + writeInfoBean.getPageId();
                // School mode needs both ids; a teacher id alone leaves the page in normal mode
                // with "12-3" as fileId.
                schoolMode = schoolTeacherId.length() > 0 && schoolClassroomId.length() > 0;
                if (schoolMode) {
                    sourceType = 1;
                    fileId = fileId.concat("school");
                }
                // requireNonNull fails if BookRegistry has no paper for this book and page.
                bookPaper = Objects.requireNonNull(BookRegistry.Companion.get().getPaper(writeInfoBean.getBookId(),
                        writeInfoBean.getPageId()));
                SmartBookBean book = null;
                for (SmartBookBean bean : BookRegistry.Companion.get().books) {
                    if (bean.getBookId() == bookPaper.getBookId()) {
                        book = bean;
                        break;
                    }
                }
                if (book != null) {
                    // 校验书本的笔类型
                    int penType = book.getPenType();
                    PenModel[] models = PenModel.values();
                    int index = 0;
                    while (true) {
                        if (index >= models.length) {
                            throw new NoSuchElementException("Array contains no element matching the predicate.");
                        }
                        if (models[index].code == penType) {
                            break;
                        }
                        index++;
                    }
                }
                scoreResultDao = AppDatabase.Companion.getInstance(this).scoreResultDao();
                // Set before posting initData, so only that run, and not an earlier direct call,
                // does the work.
                initDataPending = true;
                runOnUiThread(this::initData);
            } else {
                finish();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Back commits the page, the pen icon connects the pen, and the commit button runs
     * commitCheck. Clear empties the page cache and reloads the page image; it is redrawn through
     * drawPage only, so the stroke hook and the page setup are not run again.
     */
    @Override
    public void onClick(View view) {
        Integer id;
        if (view != null) {
            id = view.getId();
        } else {
            id = null;
        }
        if (id != null && id.intValue() == R.id.ivToolbarBack) {
            commitUnit(null, true);
        } else if (id != null && id.intValue() == R.id.ivDrameRen) {
            PenConnectManager.holder.get().connect();
        } else if (id != null && id.intValue() == R.id.layoutCommitWork) {
            commitCheck();
        } else if (id != null && id.intValue() == R.id.layoutClear) {
            PelveRioModel cacheData = PenCacheManager.instance.cacheData;
            if (cacheData != null) {
                cacheData.clearAll(true);
            }
            String url = writeInfoBean.getPageImg();
            Function1<Bitmap, Unit> onLoaded = bitmap -> {
                getBinding().strokeView.post(() -> drawPage(bitmap));
                return Unit.INSTANCE;
            };
            if (!isDestroyed()) {
                ((GlideRequests) Glide.with(this)).asBitmap().load(url).into(new BitmapTarget(onLoaded));
            }
        }
    }

    /**
     * The pen manager and stroke recorder outlive the screen, so each hook is cleared only while
     * it is still this screen's; a newer screen's hooks are left alone.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The pen manager outlives the screen: its dot listener is let go with it.
        if (PenManager.INSTANCE.penCallback == dotListener) {
            PenManager.INSTANCE.penCallback = null;
        }
        if (strokeHook != null && PenStrokeRecorder.onStrokeComplete == strokeHook) {
            PenStrokeRecorder.onStrokeComplete = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Reuses the screen for another page: the per-page lists and flags are reset, the open dialog
     * closes, and initViews reads the new Intent. The initData call after it returns at once
     * because initViews clears initDataPending; the real run comes from the read callback.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        currentRectId = 0;
        strokes.clear();
        tempStrokes.clear();
        scoredRectIds.clear();
        writtenRectIds.clear();
        passThroughDots = true;
        scrollPoint.set(0, 0);
        WritePlaybackDialog dialog = playbackDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        initViews();
        initData();
    }

    /**
     * Each resume installs this screen's dot listener and the connect manager's connection
     * listener, then refreshes the pen icon.
     */
    @Override
    public final void onResume() {
        super.onResume();
        PenManager penManager = PenManager.INSTANCE;
        penManager.setPenCallback(dotListener);
        penManager.connectionListener = PenConnectManager.holder.get().listener;
        updatePenIcon();
    }

    /**
     * Stopping disconnects every pen and releases the audio player.
     */
    @Override
    public final void onStop() {
        super.onStop();
        PenManager.INSTANCE.disconnectAll();
        AudioPlayerManager.Provider.get().release();
    }

    /**
     * Scores every written, unscored word rect and then sets the finish state. On NONE_RECT pages
     * with nothing scored yet, it first checks for strokes in any word rect.
     */
    public final void commitCheck() {
        scoring = true;
        pendingRects.clear();
        if (bookPaper.getPagerType() == BookPagerType.NONE_RECT.getValue()) {
            tempStrokes.clear();
            tempStrokes.addAll(strokes);
            tempStrokes.addAll(PenCacheManager.instance.copyStrokes());
            List<BookPagerRect> wordRectList = bookPaper.getWordRectList();
            if (scoredRectIds.size() == 0) {
                int size = wordRectList.size();
                // The loop walks the word rects while each clip is empty and stops at the first
                // with strokes. With 3 rects and strokes only in the second, it stops at index 1;
                // only an empty clip at the last index ends the commit, and an empty word list
                // skips the check.
                for (int i = 0; i < size
                        && StrokeClipper.clipStrokes(tempStrokes, wordRectList.get(i).getRectF()).isEmpty(); i++) {
                    if (i == wordRectList.size() - 1) {
                        //在最后一个区域都没有笔画
                        showFinishNone(null);
                        return;
                    }
                }
            }
        }
        LoadingDialog.LoadingDialogs.showMessage(this, getString(R.string.score_ing));
        scoreRects(false, true, () -> {
            LogHelper.logDebug("\u5168\u90e8\u8bc4\u5206\u5b8c\u6210");
            // CollectionsKt.first throws NoSuchElementException if the must-write list is empty.
            if (bookPaper.needScore() && scoredRectIds.size() == 0) {
                showFinishNone(CollectionsKt.first(bookPaper.getMustWriteRectList()).getRectF());
            } else {
                scoreState = 4;
                getBinding().strokeView.release();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * A pen-down on another page (dotUnit set) or back (backPress true) ends this page. On
     * non-school NONE pages it only stores a marker row with rect id -2 and sets state 2 for back
     * or 3 with pendingUnit; otherwise it scores every written rect and lets ScoreCheckAction
     * decide.
     */
    public final void commitUnit(DotUnit dotUnit, boolean backPress) {
        if (!schoolMode && bookPaper.getPagerType() == BookPagerType.NONE.getValue()) {
            ScoreResultEntity scoreResultEntity = new ScoreResultEntity(UserSession.UserAccess.getUserId(),
                    writeInfoBean.getBookId(), writeInfoBean.getPageId(), -2, new RectF(), "", "", null, penMac,
                    sourceType);
            scoreResultEntity.setTime(System.currentTimeMillis());
            scoreResultDao.insert(scoreResultEntity);
            int state;
            if (backPress) {
                state = 2;
            } else {
                pendingUnit = dotUnit;
                state = 3;
            }
            scoreState = state;
            getBinding().strokeView.release();
            return;
        }
        LoadingDialog.LoadingDialogs.showLoadingRes(this, R.string.score_ing);
        scoreRects(false, true, new ScoreCheckAction(dotUnit, this, backPress));
    }

    /**
     * Scores one rect and calls result exactly once on every path, whether the rect needs no
     * score, its row is already stored, it has no strokes, or the engine answers. With
     * onlyCacheMode false, a stored row is shown in the playback dialog and loading appears before
     * scoring.
     */
    public final void scoreRect(BookPagerRect rect, boolean onlyCacheMode, Function0<Unit> result) {
        if (!rect.needScore()) {
            if (result != null) {
                result.invoke();
            }
            return;
        }
        //先从缓存里查找
        ScoreResultEntity resultEntity = scoreResultDao.getByRect(UserSession.UserAccess.getUserId(),
                writeInfoBean.getBookId(), writeInfoBean.getPageId(), rect.getRectId(), sourceType);
        if (resultEntity != null) {
            if (!onlyCacheMode) {
                showScoreResult(resultEntity);
            }
            if (result != null) {
                result.invoke();
            }
            return;
        }
        // 1. 提取所有笔画
        tempStrokes.clear();
        tempStrokes.addAll(strokes);
        tempStrokes.addAll(PenCacheManager.instance.copyStrokes());
        // The stroke still being written is included, so a rect is scored with its last stroke
        // even before the pen-up completes it.
        PenStroke cachedStroke = PenStrokeRecorder.currentStroke;
        if (cachedStroke != null) {
            tempStrokes.add(cachedStroke);
        }
        // 2. 过滤对应区域的笔画
        ArrayList<PenStroke> rectStrokes = StrokeClipper.clipStrokes(tempStrokes, rect.getRectF());
        if (rectStrokes.isEmpty()) {
            if (result != null) {
                result.invoke();
            }
            return;
        }
        if (!onlyCacheMode) {
            LoadingDialog.LoadingDialogs.showLoadingRes(this, R.string.score_ing);
        }
        // 3. 生成标准文件和评测路径
        Function0<Unit> action = () -> {
            if (result != null) {
                result.invoke();
            }
            return Unit.INSTANCE;
        };
        Ref.ObjectRef<String> contentRef = new Ref.ObjectRef<>();
        String standardPath = "";
        contentRef.element = "";
        // NONE_RECT pages keep the standard path and content name empty. Otherwise, WORD_MULTIPLE
        // and the listed other types use the chunk readChunk takes at the rect's char index, and
        // NUMBER rects use the whole content name. ABC, stroke, stroke-order, component and
        // WORD_FREE rects get no standard file.
        if (bookPaper.getPagerType() != BookPagerType.NONE_RECT.getValue()) {
            int rectType = rect.getRectType();
            if (rectType == BookPagerRectType.WORD_MULTIPLE.getValue()) {
                String contentName = writeInfoBean.getContentList().get(rect.getContentIndex()).getContentName();
                contentRef.element = contentName;
                String readNum = CharUtils.readChunk(rect.getCharIndex(), contentName).concat(".txt");
                standardPath = StandardFileUtils.getStandardFile(this, readNum).getAbsolutePath();
            } else if (rectType != BookPagerRectType.ABC.getValue()
                    && rectType != BookPagerRectType.CHINESE_STROKE.getValue()
                    && rectType != BookPagerRectType.CHINESE_STROKE_ORDER.getValue()
                    && rectType != BookPagerRectType.CHINESE_COMPONENT.getValue()
                    && rectType != BookPagerRectType.WORD_FREE.getValue()) {
                String contentName;
                if (rect.getRectType() == BookPagerRectType.NUMBER.getValue()) {
                    contentName = writeInfoBean.getContentList().get(rect.getContentIndex()).getContentName();
                } else {
                    String fullName = writeInfoBean.getContentList().get(rect.getContentIndex()).getContentName();
                    contentName = CharUtils.readChunk(rect.getCharIndex(), fullName);
                }
                contentRef.element = contentName;
                standardPath = StandardFileUtils.getStandardFile(this, contentName + ".txt").getAbsolutePath();
            }
        }
        String strokePath = StandardFileUtils.getStrokeFilePath(this, UserSession.UserAccess.getUserId(),
                writeInfoBean.getBookId(), writeInfoBean.getPageId(), rect.getRectId(), sourceType);
        ScoreResultEntity scoreRectEntity = new ScoreResultEntity(UserSession.UserAccess.getUserId(),
                writeInfoBean.getBookId(), writeInfoBean.getPageId(), rect.getRectId(), rect.getRectF(),
                standardPath, strokePath, null, penMac, sourceType);
        // autoScore marks rows scored in cache mode, i.e. without a request from the user.
        scoreRectEntity.setAutoScore(onlyCacheMode);
        // The ABC, stroke and stroke-order engines read the rect's strokes from its stroke file,
        // one stroke a line (the word path writes it again with the strokes it marks).
        StringBuilder rectLines = new StringBuilder();
        for (PenStroke stroke : rectStrokes) {
            rectLines.append(stroke).append("\n");
        }
        // The stroke file is written again on each scoring, with one stroke's toString per line.
        kotlin.io.FilesKt.writeText(new File(strokePath), rectLines.toString(), kotlin.text.Charsets.UTF_8);
        int rectType = rect.getRectType();
        // Each engine runs in the work view model's scope and posts its row to a fresh LiveData,
        // which is observed with this activity as lifecycle owner.
        if (rectType == BookPagerRectType.ABC.getValue()) {
            WriteInfoViewModel viewModel = getWorkViewModel();
            String wordName = writeInfoBean.getContentList().get(rect.getContentIndex()).getContentName();
            MutableLiveData<ScoreResultEntity> scoreLiveData = new MutableLiveData<>();
            NavigationUtils.launch(ActivityUtils.getViewModelScope(viewModel), null, 0,
                    new ScoreAbcCoroutine(scoreRectEntity, onlyCacheMode, wordName, scoreLiveData, null), 3);
            Function1 resultHandlerA = new ScoreResultHandlerA(this, scoreRectEntity, action);
            scoreLiveData.observe(this, resultHandlerA::invoke);
        } else if (rectType == BookPagerRectType.CHINESE_STROKE.getValue()
                || rectType == BookPagerRectType.CHINESE_COMPONENT.getValue()) {
            WriteInfoViewModel viewModel = getWorkViewModel();
            String wordName = writeInfoBean.getContentList().get(rect.getContentIndex()).getContentName();
            List<Integer> nList = rect.getStrokeIntList();
            MutableLiveData<ScoreResultEntity> scoreLiveData = new MutableLiveData<>();
            NavigationUtils.launch(ActivityUtils.getViewModelScope(viewModel), null, 0,
                    new StrokeScoreCoroutine(scoreRectEntity, onlyCacheMode, nList, wordName, scoreLiveData, null), 3);
            Function1 resultHandlerB = new ScoreResultHandlerB(this, scoreRectEntity, action);
            scoreLiveData.observe(this, resultHandlerB::invoke);
        } else if (rectType == BookPagerRectType.CHINESE_STROKE_ORDER.getValue()) {
            WriteInfoViewModel viewModel = getWorkViewModel();
            String wordName = writeInfoBean.getContentList().get(rect.getContentIndex()).getContentName();
            // Stroke-order rects read their stroke count from the first entry of the stroke int
            // list and pass the rect's stroke index alongside it.
            int strokeCount = rect.getStrokeIntList().get(0).intValue();
            int strokeIndex = rect.getStrokeIndex();
            MutableLiveData<ScoreResultEntity> scoreLiveData = new MutableLiveData<>();
            NavigationUtils.launch(ActivityUtils.getViewModelScope(viewModel), null, 0,
                    new StrokeOrderScoreCoroutine(scoreRectEntity, onlyCacheMode, strokeCount, wordName, strokeIndex,
                            scoreLiveData, null), 3);
            Function1 resultHandlerC = new ScoreResultHandlerC(this, scoreRectEntity, action);
            scoreLiveData.observe(this, resultHandlerC::invoke);
        } else {
            // Other rect types wait for the score token; WordRecognitionCallback gets the clipped
            // strokes and the content name through contentRef.
            LiveData scoreToken = scoreViewModel.getValue().getScoreToken();
            Function1 tokenHandler = new WordRecognitionCallback(this, scoreRectEntity, rectStrokes, contentRef, action);
            scoreToken.observe(this, tokenHandler::invoke);
        }
    }

    /**
     * Scores every word rect that has been written and has no stored row. callback runs once, when
     * each such rect has reported or been skipped, or at once if there are none. forceScore first
     * draws the labels of all stored rows and marks them scored.
     */
    public final void scoreRects(boolean forceScore, boolean checkScore, Function0<Unit> callback) {
        List<ScoreResultEntity> rects = scoreResultDao.getByPagerWithScore(UserSession.UserAccess.getUserId(),
                writeInfoBean.getBookId(), writeInfoBean.getPageId(), sourceType);
        if (forceScore) {
            for (ScoreResultEntity entity : rects) {
                ScoreSdkResultBean scoreResultBean = entity.getRecognitionResultBean();
                if (scoreResultBean != null) {
                    ActivityWriteBinding binding = getBinding();
                    String displayText = RecognitionResultUtils.getDisplayText(this, scoreResultBean);
                    int resultColor = RecognitionResultUtils.getResultColor(scoreResultBean);
                    RectF rect = entity.getRect();
                    binding.strokeView.drawLabel(displayText, resultColor, rect);
                }
                scoredRectIds.add(Integer.valueOf(entity.getRectId()));
            }
            refreshScoreCount();
            if (penMac.length() == 0 && rects.size() > 0) {
                penMac = rects.get(0).getPenMac();
            }
        }
        // Stored rect ids are removed first, then, walking backwards so removals do not shift the
        // indices still to visit, rects never written on.
        List<BookPagerRect> wordRect = bookPaper.getWordRectList();
        for (ScoreResultEntity scored : rects) {
            CollectionsKt.removeAll(wordRect, it -> it.getRectId() == scored.getRectId());
        }
        //反向是因为要移除
        for (int rectIndex = wordRect.size() - 1; -1 < rectIndex; rectIndex--) {
            //过滤掉未书写的区域
            if (!writtenRectIds.contains(wordRect.get(rectIndex).getRectId())) {
                wordRect.remove(rectIndex);
            }
        }
        if (wordRect.isEmpty()) {
            callback.invoke();
        } else {
            // Results can arrive from LiveData observers at any time, so a thread-safe list serves
            // as the counter: 3 rects fire callback when the third "" is added.
            CopyOnWriteArrayList<String> resultArray = new CopyOnWriteArrayList<>();
            //逐个进行评分
            for (BookPagerRect rect : wordRect) {
                //在不进行强制评分情况下，如果是当前在写的区域就跳过
                if (!checkScore && rect.getRectId() == currentRectId) {
                    resultArray.add("");
                    if (resultArray.size() == wordRect.size()) {
                        callback.invoke();
                    }
                    continue;
                }
                scoreRect(rect, true, () -> {
                    resultArray.add("");
                    if (resultArray.size() == wordRect.size()) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Shows one stored result in a playback dialog. Error -2 shows nothing, rects that hide their
     * strokes show nothing, and error -1 or -3 shows a toast instead.
     */
    public final void showScoreResult(ScoreResultEntity resultEntity) {
        ScoreSdkResultBean recognitionResultBean = resultEntity.getRecognitionResultBean();
        if (recognitionResultBean.getError() == -2) {
            return;
        }
        BookPagerRect rectConfig = bookPaper.getBookPagerRect(resultEntity.getRectId());
        if (rectConfig != null && !rectConfig.needShowStroke()) {
            return;
        }
        if (resultEntity.getRecognitionResultBean().getError() != -1
                && resultEntity.getRecognitionResultBean().getError() != -3) {
            WritePlaybackDialog current = playbackDialog;
            // The same result already on show is not reopened; any other open dialog is dismissed
            // before the new one.
            if (Objects.equals(current != null ? current.cachedPath : null, resultEntity.getId())) {
                return;
            }
            if (current != null) {
                current.dismiss();
            }
            WritePlaybackDialog dialog;
            // Results with a rect file are played from that file; otherwise the in-memory strokes
            // are clipped to the result's rect, and with none there no dialog opens.
            if (resultEntity.getRectFilePath().length() > 0) {
                dialog = new WritePlaybackDialog(bookPaper, resultEntity, null, () -> {
                    BaseDialogFragment<? extends DialogScoreErrorReportBinding> reportDialog = new ScoreErrorReportDialog(
                            writeInfoBean.getAliPrefix(), bookPaper, resultEntity, null);
                    FragmentManager manager = getSupportFragmentManager();
                    reportDialog.show(manager, "c");
                    return Unit.INSTANCE;
                });
            } else {
                ArrayList<PenStroke> wordStrokes = StrokeClipper.clipStrokes(strokes, resultEntity.getRect());
                if (wordStrokes.isEmpty()) {
                    return;
                }
                dialog = new WritePlaybackDialog(bookPaper, resultEntity, wordStrokes, () -> {
                    BaseDialogFragment<? extends DialogScoreErrorReportBinding> reportDialog = new ScoreErrorReportDialog(
                            writeInfoBean.getAliPrefix(), bookPaper, resultEntity, wordStrokes);
                    FragmentManager manager = getSupportFragmentManager();
                    reportDialog.show(manager, "c");
                    return Unit.INSTANCE;
                });
            }
            playbackDialog = dialog;
            FragmentManager manager = getSupportFragmentManager();
            dialog.cachedPath = dialog.scoreResult.getId();
            dialog.show(manager, "r");
            return;
        }
        ToastUtil.showToast(R.string.score_sdk_error_none);
    }

    /**
     * Only a change of MAC rewrites penMac and the pen address of every stored row of this page;
     * the icon is set on every call.
     */
    public final void updatePenIcon() {
        PenManager penManager = PenManager.INSTANCE;
        if (penManager.isConnected()) {
            PenInfo penInfo = penManager.getPenInfo();
            String macAddress = penInfo.getMacAddress();
            if (!Objects.equals(macAddress, penMac)) {
                penMac = macAddress;
                scoreResultDao.updateMac(UserSession.UserAccess.getUserId(), writeInfoBean.getBookId(),
                        writeInfoBean.getPageId(), penMac, sourceType);
            }
            getBinding().ivDrameRen.setImageResource(R.drawable.ic_smart_pen_connected);
        } else {
            getBinding().ivDrameRen.setImageResource(R.drawable.ic_smart_pen_disconnect);
        }
    }

    /**
     * Scrolls only when needed: vertically once the dot is more than 30×scale from the top margin
     * line, horizontally on big paper to the 210×scale column holding the dot. At scale 1, a dot
     * at (450, 200) from 0,0 gives x = 210×2+1 = 421 and y = 200-30 = 170; y 50 gives |0-20| = 20,
     * so no vertical scroll.
     */
    public final void scrollToPoint(float x, float y) {
        ActivityWriteBinding binding = getBinding();
        DotUnit dot = new DotUnit();
        dot.setX(x);
        dot.setY(y);
        DotUnit scaledDot = binding.strokeView.scaleDot(dot);
        float scaleDownBy = 30.0F * getBinding().strokeView.scale;
        float cellWidth = 210.0F * getBinding().strokeView.scale;
        Point point = scrollPoint;
        int newX = point.x;
        int newY = point.y;
        boolean bigPaper = getBinding().strokeView.bigPaper;
        boolean changed = true;
        boolean xChanged;
        if (bigPaper) {
            newX = (int) (cellWidth * (int) (scaledDot.getX() / cellWidth)) + 1;
            xChanged = point.x != newX;
        } else {
            xChanged = false;
        }
        // When only the column changes, newY stays at the current y, so the scroll is horizontal
        // only.
        if (Math.abs(point.y - (scaledDot.getY() - scaleDownBy)) > scaleDownBy) {
            int top = (int) scaledDot.getY() - (int) scaleDownBy;
            newY = top < 0 ? 0 : top;
        } else {
            changed = xChanged;
        }
        if (changed) {
            HVScrollView scrollView = getBinding().scrollView;
            scrollView.smoothScrollBy(newX - scrollView.getScrollX(), newY - scrollView.getScrollY());
        }
    }

    @Override
    public final Function1<LayoutInflater, ActivityWriteBinding> getBindingInflater() {
        return ActivityWriteBinding::inflate;
    }

    /**
     * Back never finishes directly: it goes through commitUnit with backPress true.
     */
    @Override
    public final void onBackPressed() {
        commitUnit(null, true);
    }

    /**
     * The first call creates the view model from the activity's store; later calls return the same
     * instance.
     */
    public final WriteInfoViewModel getWorkViewModel() {
        return workViewModel.getValue();
    }

    /**
     * Page setup once the standard files are prepared: the page image is loaded, drawn with its
     * rects (showPage), then the page cache and the server's strokes of the page are loaded.
     */
    public final void loadPage() {
        // Glide may not be started for a destroyed activity, so a late prepare callback stops
        // here.
        if (isDestroyed()) {
            return;
        }
        ((GlideRequests) Glide.with(this)).asBitmap().load(writeInfoBean.getPageImg())
                .into(new BitmapTarget(new BitmapReadyLambda(this)));
    }

    /** The page image drawn on the stroke view, which reports rect taps to a WriteViewListener. */
    public final void drawPage(Bitmap bitmap) {
        // The page is laid out for the screen width in pixels.
        getBinding().strokeView.loadBitmap(getResources().getDisplayMetrics().widthPixels, bitmap, bookPaper,
                new WriteViewListener(this));
    }

    public final void showPage(Bitmap bitmap) {
        drawPage(bitmap);
        // Each finished pen stroke is kept for scoring the page's rects and queued into the page's
        // cache, which writes it to the page's stroke file.
        PenStrokeRecorder.onStrokeComplete = stroke -> {
            strokes.add(stroke);
            PenCacheManager.instance.cacheData.strokeQueue.add(stroke);
            return Unit.INSTANCE;
        };
        // Kept so onDestroy clears the recorder's hook only while it is still this one.
        strokeHook = PenStrokeRecorder.onStrokeComplete;
        // The page setup (androidx.activity.j_2 kind 10): back to the top, the page cache, then the server's
        // strokes of the page, which school mode does not fetch.
        new androidx.activity.j_2(10, this).run();
    }

    // The names the page's helpers call these steps by.

    public static void handleScoreResult(WriteActivity activity, ScoreResultEntity scoreRectEntity,
            Function0<Unit> checkShowScoreAction, ScoreResultEntity scoreResultEntity) {
        // handleScoreResult and saveResult both pass their arguments to onScoreInserted unchanged.
        onScoreInserted(activity, scoreRectEntity, checkShowScoreAction, scoreResultEntity);
    }

    public static void saveResult(WriteActivity activity, ScoreResultEntity scoreRectEntity,
            Function0<Unit> checkShowScoreAction, ScoreResultEntity scoreResultEntity) {
        onScoreInserted(activity, scoreRectEntity, checkShowScoreAction, scoreResultEntity);
    }

    /**
     * Runs commitPage with no further steps.
     */
    public static void onCacheSaved(WriteActivity activity) {
        commitPage(activity);
    }

    /**
     * submitForScoring and finishWriting both run updateFinishState.
     */
    public static void submitForScoring(WriteActivity activity) {
        updateFinishState(activity);
    }

    public static void finishWriting(WriteActivity activity) {
        updateFinishState(activity);
    }

    /**
     * saveStrokes and reloadPage both run scoreRects with the same flags; nothing is saved or
     * reloaded here.
     */
    public final void saveStrokes(boolean forceScore, boolean checkScore, Function0<Unit> callback) {
        scoreRects(forceScore, checkScore, callback);
    }

    public final void reloadPage(boolean forceScore, boolean checkScore, Function0<Unit> callback) {
        scoreRects(forceScore, checkScore, callback);
    }

    /**
     * Only shows the result; nothing is stored here.
     */
    public final void saveScore(ScoreResultEntity resultEntity) {
        showScoreResult(resultEntity);
    }

    /**
     * Scores the rect; nothing is highlighted here.
     */
    public final void highlightRect(BookPagerRect rect, boolean onlyCacheMode, Function0<Unit> result) {
        scoreRect(rect, onlyCacheMode, result);
    }

    /**
     * Only scrolls; no dot is drawn.
     */
    public final void drawDot(float x, float y) {
        scrollToPoint(x, y);
    }

    public final void submitStrokes() {
        commitCheck();
    }

    /** "Keep writing" on the finished dialog: the page is no longer being committed. */
    public final void onDialogDismissed() {
        scoring = false;
        LoadingDialog.LoadingDialogs.dismiss();
    }

    /**
     * Same view model instance as getWorkViewModel.
     */
    public final WriteInfoViewModel getViewModel() {
        return getWorkViewModel();
    }

    /**
     * Starts the screen with the page bean written to write_info_temp/bookId_pageId.json in the
     * external cache, deleting an earlier file of that name first. Only the path goes into the
     * Intent, which initViews reads back.
     */
    public static final class Launcher {
        public static void start(PenBaseActivity<?> context, WriteInfoBean writeInfoBean, String schoolTeacherId,
                String schoolClassroomId, int schoolEndTime) {
            Intent intent = new Intent(context, WriteActivity.class);
            Context appContext = androidx.activity.Utils.c;
            // Utils must have been initialised with a context before any start, or a
            // RuntimeException is thrown.
            if (appContext == null) {
                throw new RuntimeException("\u8bf7\u5148\u8c03\u7528Utils.init");
            }
            File externalCacheDir = appContext.getExternalCacheDir();
            String cachePath = externalCacheDir.getAbsolutePath();
            File folder = new File(cachePath, "write_info_temp");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            String folderPath = folder.getAbsolutePath();
            String fileName = writeInfoBean.getBookId() + "_" + writeInfoBean.getPageId() + ".json";
            File writeInfoBeanFile = new File(folderPath, fileName);
            String pth = writeInfoBeanFile.getAbsolutePath();
            if (pth.length() != 0) {
                File f = new File(pth);
                if (f.exists() && f.isFile()) {
                    f.delete();
                }
            }
            String json = JsonUtils.toJson(writeInfoBean);
            // If the bean cannot be turned into JSON, no file is written, but the path is still
            // put into the Intent.
            if (json != null) {
                ToastUtil.writeText(writeInfoBeanFile, json);
            }
            intent.putExtra("writeInfo", writeInfoBeanFile.getAbsolutePath());
            intent.putExtra("schoolTeacherId", schoolTeacherId);
            intent.putExtra("schoolClassroomId", schoolClassroomId);
            intent.putExtra("schoolEndTime", schoolEndTime);
            context.startActivity(intent);
        }

        /**
         * Empty school ids and a zero end time open the page in normal mode.
         */
        public static void start(PenBaseActivity<?> context, WriteInfoBean writeInfoBean) {
            start(context, writeInfoBean, "", "", 0);
        }
    }
}
