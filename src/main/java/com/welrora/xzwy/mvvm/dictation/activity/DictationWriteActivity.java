/*
 * Runs a landscape dictation screen where a smart pen writes on printed dot paper and each stroke
 * is stored against the current word of the current question. initViews reads the lesson and the
 * paper layout; initData loads the question list through WorkBookViewModel, after the paper config
 * arrives if no paper is known yet. showQuestion rebuilds one handwriting cell per word. Pen dots
 * arrive in dotListener, which filters them, moves to the next cell on a new area, draws each dot
 * and passes it to handlePenDot to build PenStroke objects. Leaving a cell triggers recognizeWord,
 * and commit runs recognizeAll, which recognizes every cell before uploading the whole list.
 */
package com.welrora.xzwy.mvvm.dictation.activity;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.ToastUtil;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import com.bumptech.glide.Glide;
import com.welrora.drameren.model.BookPagerRect;
import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.model.PenDot;
import com.welrora.drameren.model.PenStroke;
import com.welrora.drameren.ui.view.HandWriteView;
import com.welrora.xzwy.R;
import com.welrora.xzwy.databinding.DictationWriteActivityBinding;
import com.welrora.xzwy.mvvm.model.DictationQuestionBean;
import com.welrora.xzwy.mvvm.model.DictationQuestionInfo;
import com.welrora.xzwy.mvvm.model.DictationQuestionListBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ble2.PenManager;
import app.book.BookRegistry;
import app.click.ClickCallback;
import app.click.ClickListeners;
import glide.GlideRequests;
import app.paging.PenBaseActivity;
import app.pen.common.AudioPlayerManager;
import app.pen.common.PenConnectManager;
import app.tasks.PostDotTask;
import app.ui2.LoadingDialog;
import app.update.CommonDialog;
import app.utils.FileUtils;
import app.workbook.StandardFileUtils;
import app.workbook2.BookConfigViewModel;
import dictation.QuestionTimer;
import dictation.RunnableTask;
import dictation.StrokeClickListener;
import dictation.WordCollector;
import dictation3.QuestionListLoader;
import dictation3.RecognizeChineseJob;
import dictation3.UploadWorkFileCoroutine;
import dictation3.WorkBookViewModel;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import net.ellazo.RequestState;

/**
 * mCurrentQuestion and mCurrentWordIndex pick the CharInfo that receives strokes, and most reads
 * of mQuestionInfoList go through them. mCurrentQuestion stays -1 until the first showQuestion,
 * and code that indexes with it must run after that.
 */
public final class DictationWriteActivity extends PenBaseActivity<DictationWriteActivityBinding> implements ClickCallback {
    /**
     * Used as the first question index, the first word index and the index into
     * DICTATION_BOOK_IDS, so changing it shifts all three at once.
     */
    public static final int DEFAULT_INDEX = 0;
    /** Compose-compiler residue that LessonClickHandler reads before starting this screen; unused. */
    public static final int $stable = 0;

    /**
     * Resolved against this activity's ViewModelStore with its default factory and extras through
     * the Lesson* suppliers; the view model is created on the first getValue and reused
     * afterwards.
     */
    public final ViewModelLazy<WorkBookViewModel> mWorkBookViewModel = new ViewModelLazy<WorkBookViewModel>(
            Reflection.getOrCreateKotlinClass(WorkBookViewModel.class), new LessonViewModelStore(this),
            new LessonViewModelFactory(this), new LessonCreationExtras(this));

    /**
     * Same pattern through the Question* suppliers, in the same activity store; initData uses it
     * only to request the paper config.
     */
    public final ViewModelLazy<BookConfigViewModel> mWorkBookConfigViewModel = new ViewModelLazy<BookConfigViewModel>(
            Reflection.getOrCreateKotlinClass(BookConfigViewModel.class), new QuestionViewModelStore(this),
            new QuestionViewModelFactory(this), new QuestionCreationExtras(this));

    @Override
    public final void onPenResume() {
        // Attaches this screen to the shared connection manager; the callback only refreshes the
        // pen icon, and the third argument is null.
        PenConnectManager connectManager = PenConnectManager.Companion.getInstance();
        connectManager.attach(this, () -> {
            updatePenStatus();
            return Unit.INSTANCE;
        }, null);
    }

    @Override
    public final void initData() {
        // Both observers are bound to this activity's lifecycle. Loading shows the dialog; success
        // dismisses it, replaces the question list with the converted beans and opens question 0;
        // failure only dismisses it and leaves the previous list in place.
        LiveData questionLiveData = getWorkBookViewModel().dictationQuestionLiveData;
        questionLiveData.observe(this, new ObserverAdapter(new Function1<RequestState<DictationQuestionListBean>, Unit>() {
            @Override
            public Unit invoke(RequestState<DictationQuestionListBean> dictationQuestionListBeanRequestState) {
                if (dictationQuestionListBeanRequestState.isLoading()) {
                    LoadingDialog.Companion.showLoading(DictationWriteActivity.this);
                } else if (dictationQuestionListBeanRequestState.isSuccess()) {
                    LoadingDialog.Companion.dismiss();
                    DictationQuestionListBean data = dictationQuestionListBeanRequestState.data;
                    if (data != null) {
                        // Clearing before the refill makes a repeated success replace the list
                        // rather than append to it.
                        mQuestionInfoList.clear();
                        for (DictationQuestionBean dictationQuestionBean : data.getList()) {
                            DictationQuestionInfo info = DictationQuestionInfo.Companion.createFromDictationQuestionBean(dictationQuestionBean);
                            mQuestionInfoList.add(info);
                        }
                        // An empty list leaves mCurrentQuestion at -1, and dotListener and
                        // playVoice check for that and ignore input.
                        if (!mQuestionInfoList.isEmpty()) {
                            showQuestion(0);
                        }
                    }
                } else if (dictationQuestionListBeanRequestState.isFailed()) {
                    LoadingDialog.Companion.dismiss();
                }
                return Unit.INSTANCE;
            }
        }));
        // Without paper geometry, dots cannot be mapped to areas, so the question list is
        // requested only after the config LiveData delivers and the first dictation book's page-1
        // paper is found.
        if (bookPaper == null) {
            LiveData configLiveData = mWorkBookConfigViewModel.getValue().getConfig(this, "", false, null, 5);
            configLiveData.observe(this, new ObserverAdapter(new Function1<Object, Unit>() {
                @Override
                public Unit invoke(Object workBookPaperInfoRequestState) {
                    // The config LiveData may deliver more than once; once bookPaper is set, later
                    // deliveries return at once, so this path starts the question load at most
                    // once.
                    if (bookPaper != null) {
                        return Unit.INSTANCE;
                    }
                    bookPaper = BookRegistry.provider.getInstance().getPaper(DICTATION_BOOK_IDS[DEFAULT_INDEX], 1);
                    // If the paper is still unknown after the config arrives, no question load
                    // starts and the screen stays empty.
                    if (bookPaper == null) {
                        return Unit.INSTANCE;
                    }
                    BookPagerRect bookPagerRect = bookPaper.getBookPagerRect(1);
                    // pageWidth is the width of area 1; HandWriteView scale is later computed as
                    // view width divided by it.
                    pageWidth = bookPagerRect.getRectF().width();
                    WorkBookViewModel workBookViewModel = getWorkBookViewModel();
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(workBookViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new QuestionListLoader(workBookViewModel, mLessonId, null));
                    return Unit.INSTANCE;
                }
            }));
        } else {
            // bookPaper is already known, so the question request starts immediately with the
            // lesson id.
            WorkBookViewModel workBookViewModel = getWorkBookViewModel();
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(workBookViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new QuestionListLoader(workBookViewModel, mLessonId, null));
        }
    }

    public final WorkBookViewModel getWorkBookViewModel() {
        return mWorkBookViewModel.getValue();
    }

    /** The upload observer's name for the same view model. */
    public final WorkBookViewModel getViewModel() {
        return getWorkBookViewModel();
    }

    /** The upload observer's name for the LiveData observer around a result handler (= ObserverAdapter). */
    public static final class FunctionObserver implements androidx.lifecycle.Observer<Object> {
        /**
         * Receives every LiveData value and passes it unchanged to handler; whatever handler
         * returns is discarded.
         */
        public final Function1 handler;

        public FunctionObserver(Function1 handler) {
            this.handler = handler;
        }

        @Override
        public void onChanged(Object value) {
            handler.invoke(value);
        }
    }

    /**
     * Read from required intent extras in initViews; mLessonId is the key given to
     * QuestionListLoader.
     */
    public String mLessonId;
    public String mLessonName;

    /**
     * 答案是否正在展示
     */
    public boolean mAnswerShowing;
    /**
     * 当前题目
     */
    public int mCurrentQuestion = -1;
    /**
     * 当前字词
     */
    public int mCurrentWordIndex;

    /**
     * 试题列表
     */
    public final ArrayList<DictationQuestionInfo> mQuestionInfoList = new ArrayList<>();
    /** The helpers' name for the same list (WordCollector). */
    public final ArrayList<DictationQuestionInfo> questionList = mQuestionInfoList;

    /**
     * 点阵纸第一个区域的宽度
     */
    public float pageWidth;

    /**
     * 上一个点所在的区域Id
     */
    public int lastRectId;
    /**
     * Stroke being built from PEN_DOWN until PEN_UP. It is null between strokes, so PEN_MOVE and
     * PEN_UP dots with no open stroke are dropped.
     */
    public PenStroke currentStroke;

    /**
     * 默写需要的书Id
     */
    public final int[] DICTATION_BOOK_IDS = BookRegistry.pageTypeSeven;
    /**
     * 当前使用的书Id
     */
    public int DICTATION_BOOK_ID2 = DICTATION_BOOK_IDS[0];

    /**
     * Geometry of the paper being written on. dotListener swaps it when dots come from another
     * accepted book and gives every HandWriteView the same reference.
     */
    public BookPaper bookPaper;

    /**
     * 书写30秒倒计时
     */
    public final long COUNTDOWN_TIME = 30 * 1000;
    /**
     * Started in showQuestion for every question except the last; cancelled before a new one
     * starts, in recognizeAll and in onDestroy.
     */
    public CountDownTimer countDownTimer;

    /**
     * False while showQuestion rebuilds the cells; dotListener drops dots and clears lastDot while
     * it is false.
     */
    public boolean isWriting;
    /**
     * Last dot that was drawn. Null means the next accepted dot is forced to PEN_DOWN, which opens
     * a fresh stroke after a gap, an area error or a question change.
     */
    public DotUnit lastDot;

    @Override
    public final void initViews() {
        // Forces landscape; onDestroy sets the orientation back to unspecified on API 27 and
        // above.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // requireNonNull makes both extras mandatory: launching without lessonId or lessonName
        // throws NullPointerException here.
        mLessonId = Objects.requireNonNull(getIntent().getStringExtra("lessonId"));
        mLessonName = Objects.requireNonNull(getIntent().getStringExtra("lessonName"));
        getBinding().tvToolbarTitle.setText(mLessonName);
        // Page-1 paper of the first dictation book. If the registry has none, pageWidth stays 0
        // and initData waits for the config before loading questions.
        bookPaper = BookRegistry.provider.getInstance().getPaper(DICTATION_BOOK_IDS[DEFAULT_INDEX], 1);
        if (bookPaper != null) {
            BookPagerRect bookPagerRect = bookPaper.getBookPagerRect(1);
            pageWidth = bookPagerRect.getRectF().width();
        }
    }

    /**
     * Built on first use and reused. The cancel action finishes the activity; the confirm action
     * returns null and adds nothing of its own.
     */
    public final Lazy<CommonDialog> backDialog$delegate = LazyKt.lazy(() -> {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
        builder.title = getString(R.string.dialog_default_title);
        builder.message = getString(R.string.dictation_write_back_dialog_tip);
        builder.cancelText = getString(R.string.write_finish_none_left);
        builder.cancelCallback = (view, dialog) -> {
            finish();
            return null;
        };
        builder.confirmText = getString(R.string.write_finish_none_right);
        builder.confirmCallback = (view, dialog) -> null;
        return builder.build();
    });

    /**
     * Shown when some cell has no strokes: cancel submits anyway through recognizeAll, and confirm
     * adds no action.
     */
    public final Lazy<CommonDialog> commitDialog$delegate = LazyKt.lazy(() -> {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
        builder.title = getString(R.string.dialog_default_title);
        builder.message = getString(R.string.dictation_write_commit_dialog_tip);
        builder.cancelText = getString(R.string.dictation_write_commit_dialog_left);
        builder.cancelCallback = (view, dialog) -> {
            recognizeAll();
            return null;
        };
        builder.confirmText = getString(R.string.dictation_write_commit_dialog_right);
        builder.confirmCallback = (view, dialog) -> null;
        return builder.build();
    });

    /**
     * One-button notice that dotListener shows when the pen enters another area and no empty next
     * cell can take the writing.
     */
    public final Lazy<CommonDialog> chooseRectDialog$delegate = LazyKt.lazy(() -> {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
        builder.title = getString(R.string.dialog_default_title);
        builder.message = getString(R.string.dictation_write_choose_rect_dialog_tip);
        builder.confirmText = getString(R.string.dictation_write_choose_rect_dialog_right);
        builder.confirmCallback = (view, dialog) -> null;
        return builder.build();
    });

    /**
     * Builds PenStroke objects for the current cell from raw dots. rectF is the dot's writing
     * area, stored as the stroke's bounds; it is null only for the PEN_UP that dotListener
     * replays, which never reaches the PEN_DOWN branch.
     */
    public final void handlePenDot(DotUnit dotUnit, RectF rectF) {
        switch (dotUnit.getType()) {
            case PEN_DOWN: {
                // A PEN_DOWN while a stroke is still open means no PEN_UP closed it. The open
                // stroke is saved with its last dot retyped to PEN_UP, but only if it has at least
                // two dots; a one-dot stroke is dropped when currentStroke is replaced.
                if (currentStroke != null && currentStroke.getList().size() >= 2) {
                    currentStroke.getList().get(currentStroke.getList().size() - 1).setType(DotUnit.DotType.PEN_UP);
                    mQuestionInfoList.get(mCurrentQuestion).getCharList().get(mCurrentWordIndex).addStroke(currentStroke);
                }

                //  按下的点记录开始线条
                currentStroke = new PenStroke();
                // Time comes from the device clock at pen-down, not from the dot.
                currentStroke.setTime(System.currentTimeMillis());
                currentStroke.setPage(dotUnit.getPageId());
                currentStroke.setBookId(dotUnit.getBookId());
                currentStroke.setAction(dotUnit.getActionType());
                currentStroke.setColor(0);
                currentStroke.setPenType(dotUnit.getPenType());
                if (rectF != null) {
                    currentStroke.setStartX(rectF.left);
                    currentStroke.setEndX(rectF.right);
                    currentStroke.setStartY(rectF.top);
                    currentStroke.setEndY(rectF.bottom);
                }
                // The first dot keeps the dot's own type, which is PEN_DOWN in this branch.
                currentStroke.addDot(new PenDot(dotUnit.getX(), dotUnit.getY(), dotUnit.getForce(), dotUnit.getType(), dotUnit.getLineWidth()));
                break;
            }
            case PEN_MOVE: {
                // Moves that arrive with no open stroke are ignored.
                if (currentStroke != null) {
                    currentStroke.addDot(new PenDot(dotUnit.getX(), dotUnit.getY(), dotUnit.getForce(), dotUnit.getType(), dotUnit.getLineWidth()));
                }
                break;
            }
            case PEN_UP: {
                if (currentStroke != null) {
                    currentStroke.addDot(new PenDot(dotUnit.getX(), dotUnit.getY(), dotUnit.getForce(), dotUnit.getType(), dotUnit.getLineWidth()));
                }
                if (currentStroke != null) {
                    // 修正线条首尾点的类型
                    if (currentStroke.getList().size() >= 2) {
                        PenDot firstDot = currentStroke.getList().get(0);
                        firstDot.setType(DotUnit.DotType.PEN_DOWN);
                        PenDot lastDot = currentStroke.getList().get(currentStroke.getList().size() - 1);
                        lastDot.setType(DotUnit.DotType.PEN_UP);
                    }
                    // The stroke goes to whichever cell is current when the pen lifts; clearing
                    // currentStroke makes later moves wait for the next PEN_DOWN.
                    mQuestionInfoList.get(mCurrentQuestion).getCharList().get(mCurrentWordIndex).addStroke(currentStroke);
                    currentStroke = null;
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        // Back never finishes directly; leaving the screen takes the cancel button of backDialog.
        backDialog$delegate.getValue().show(getSupportFragmentManager(), "CommonDialog");
    }

    @Override
    public void onClick(View v) {
        // Boxing to Integer lets a null view fall through every branch without a match.
        Integer viewId = v != null ? v.getId() : null;
        if (viewId != null && viewId == R.id.ivToolbarBack) {
            backDialog$delegate.getValue().show(getSupportFragmentManager(), "CommonDialog");
        } else if (viewId != null && viewId == R.id.ivDrameRen) {
            PenConnectManager.Companion.getInstance().connect();
        } else if (viewId != null && viewId == R.id.layoutAnswerShow) {
            setAnswerShow(!mAnswerShowing);
        } else if (viewId != null && viewId == R.id.layoutVoice) {
            playVoice();
        } else if (viewId != null && viewId == R.id.layoutClear) {
            // Clears the stored strokes and the drawn bitmap of the current cell, and resets
            // lastRectId so the next dot is not treated as a move into another area.
            mQuestionInfoList.get(mCurrentQuestion).getCharList().get(mCurrentWordIndex).clearStroke();
            View viewItem = getBinding().layoutWords.getChildAt(mCurrentWordIndex);
            HandWriteView strokeView = findStrokeView(viewItem);
            strokeView.initBitmapCanvas();
            lastRectId = 0;
        } else if (viewId != null && viewId == R.id.layoutLast) {
            // Does nothing on the first question; showQuestion also hides this button there.
            if (mCurrentQuestion == DEFAULT_INDEX) {
                return;
            }
            showQuestion(mCurrentQuestion - 1);
        } else if (viewId != null && viewId == R.id.layoutNext) {
            // Does nothing on the last question, where showQuestion also hides the button.
            if (mCurrentQuestion == mQuestionInfoList.size() - 1) {
                return;
            }
            showQuestion(mCurrentQuestion + 1);
        } else if (viewId != null && viewId == R.id.layoutCommitWork) {
            // 检查
            boolean valid = true;
            // Checks every cell of every question. The break only leaves the inner loop, but valid
            // stays false once an empty cell is found, so the outcome is the same.
            for (int questionIndex = 0; questionIndex < mQuestionInfoList.size(); questionIndex++) {
                DictationQuestionInfo info = mQuestionInfoList.get(questionIndex);
                for (DictationQuestionInfo.CharInfo charInfo : info.getCharList()) {
                    if (charInfo.isStrokeEmpty()) {
                        valid = false;
                        break;
                    }
                }
            }
            // Any empty cell asks for confirmation first; otherwise recognition and upload start
            // at once.
            if (!valid) {
                commitDialog$delegate.getValue().show(getSupportFragmentManager(), "CommonDialog");
            } else {
                recognizeAll();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the question timer so it does not keep running after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Undoes the forced landscape from initViews, only on API 27 (O_MR1) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        // Needs the Application held in androidx.activity.Utils.c; if that was never set,
        // destruction fails with a RuntimeException asking for Utils.init to be called first.
        Application app = androidx.activity.Utils.c;
        if (app == null) {
            throw new RuntimeException("请先调用Utils.init");
        }
        // Everything under the dictation directory is deleted when the screen is destroyed.
        File dir = new File(StandardFileUtils.getDictationDir(app));
        FileUtils.delete(dir);
    }

    /**
     * 对所有的笔迹进行识别
     */
    public final void recognizeAll() {
        // Stops the timer and audio, then recognizes every cell. recognizeAllCallback holds the
        // upload, and it is given to every WordCollector together with the shared finished list
        // and total.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        AudioPlayerManager.Companion.getInstance().release();
        Function0<Unit> recognizeAllCallback = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                WorkBookViewModel workBookViewModel = getWorkBookViewModel();
                ArrayList<DictationQuestionInfo> questionInfoList = mQuestionInfoList;
                // A fresh LiveData for each upload: it is passed to UploadWorkFileCoroutine, and
                // this activity observes it through DictationUploadObserver.
                MutableLiveData requestObserve = new MutableLiveData<>();
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(workBookViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new UploadWorkFileCoroutine(requestObserve, questionInfoList, null));
                DictationUploadObserver resultCallback = new DictationUploadObserver(DictationWriteActivity.this);
                requestObserve.observe(DictationWriteActivity.this, new ObserverAdapter(resultCallback));
                return Unit.INSTANCE;
            }
        };
        LoadingDialog.Companion.showLoading(DictationWriteActivity.this, R.string.dictation_write_recognizing);
        // The thread-safe list and the IntRef are shared by every WordCollector created below.
        CopyOnWriteArrayList<Integer> finishedQuestionList = new CopyOnWriteArrayList<>();
        Ref.IntRef total = new Ref.IntRef();
        // First pass only counts cells: total ends as the sum of all charList sizes. Example:
        // questions with 2, 4 and 3 words give total 9.
        for (int questionIndex = DEFAULT_INDEX; questionIndex < mQuestionInfoList.size(); questionIndex++) {
            DictationQuestionInfo questionInfo = mQuestionInfoList.get(questionIndex);
            for (int wordIndex = DEFAULT_INDEX; wordIndex < questionInfo.getCharList().size(); wordIndex++) {
                total.element++;
            }
        }

        // Second pass starts one recognition per cell. recognizeWord can call its collector at
        // once, for empty or already recognized cells, so total must be complete before this loop
        // begins.
        for (int questionIndex = DEFAULT_INDEX; questionIndex < mQuestionInfoList.size(); questionIndex++) {
            DictationQuestionInfo questionInfo = mQuestionInfoList.get(questionIndex);
            for (int wordIndex = DEFAULT_INDEX; wordIndex < questionInfo.getCharList().size(); wordIndex++) {
                int finalWordIndex = wordIndex;
                WordCollector finish = new WordCollector(finishedQuestionList, this, questionIndex, finalWordIndex, total, recognizeAllCallback);
                recognizeWord(questionIndex, finalWordIndex, finish);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public final void showQuestion(int index) {
        if (index < 0) {
            return;
        }
        isWriting = false;

        recognizeWord(mCurrentQuestion, mCurrentWordIndex, null);

        mCurrentQuestion = index;
        DictationQuestionInfo questionInfo = getCurrentQuestion();
        // Only type 1 shows the voice button; playVoice itself skips only type 2.
        if (questionInfo.getType() == 1) {
            getBinding().layoutVoice.setVisibility(View.VISIBLE);
        } else {
            getBinding().layoutVoice.setVisibility(View.INVISIBLE);
        }
        // Every cell is recreated for the new question; the strokes live in CharInfo, not in the
        // views.
        getBinding().layoutWords.removeAllViews();
        for (int i = 0, size = questionInfo.getCharList().size(); i < size; i++) {
            final int index2 = i;
            String word = questionInfo.getCharList().get(i).getSpell();
            View viewItem = View.inflate(this, R.layout.dictation_write_word_item, null);
            AppCompatTextView tvSpell = viewItem.findViewById(R.id.tvSpell);
            tvSpell.setText(word);
            getBinding().layoutWords.addView(viewItem);

            View layoutWrite = viewItem.findViewById(R.id.layoutWrite);
            HandWriteView strokeView = findStrokeView(viewItem);
            // post defers the RunnableTask until after layoutWrite has been laid out; the task
            // receives the cell's HandWriteView, this activity and the word index.
            layoutWrite.post(new RunnableTask(strokeView, this, index2, 0));

            // Each cell's tap goes to StrokeClickListener with that cell's own index.
            viewItem.setOnClickListener(new StrokeClickListener(this, index2));
        }
        // The page label is 1-based: question 0 shows 1 out of the list size.
        getBinding().tvPageNumber.setText(String.valueOf(mCurrentQuestion + 1));
        getBinding().tvPageNumberTotal.setText(String.valueOf(mQuestionInfoList.size()));

        setAnswerShow(false);

        if (mCurrentQuestion == DEFAULT_INDEX) {
            getBinding().layoutLast.setVisibility(View.INVISIBLE);
        } else {
            getBinding().layoutLast.setVisibility(View.VISIBLE);
        }
        if (mCurrentQuestion == mQuestionInfoList.size() - 1) {
            getBinding().layoutNext.setVisibility(View.INVISIBLE);
        } else {
            getBinding().layoutNext.setVisibility(View.VISIBLE);
        }

        // Scrolls back to the start and selects cell 0 with init true, so the cell just left is
        // not recognized a second time; then the question audio plays.
        getBinding().scrollView.scrollTo(0, 0);
        selectWord(0, true);
        playVoice();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The last question has no timer; every other question shows COUNTDOWN_TIME / 1000, that
        // is 30, and starts a QuestionTimer.
        if (mCurrentQuestion == mQuestionInfoList.size() - 1) {
            getBinding().layoutTimer.setVisibility(View.GONE);
        } else {
            getBinding().layoutTimer.setVisibility(View.VISIBLE);
            getBinding().tvCountTime.setText(String.valueOf(COUNTDOWN_TIME / 1000));
            countDownTimer = new QuestionTimer(this, COUNTDOWN_TIME).start();
        }
        // Dots are accepted again only after the new cells and timer are in place.
        isWriting = true;
    }

    /**
     * Highlights cell index, recognizes the previous cell unless init is true, makes index current
     * and scrolls the strip if needed. index must be a child of layoutWords.
     */
    public final void selectWord(int index, boolean init) {
        if (index < 0) {
            return;
        }
        for (int i = DEFAULT_INDEX, size = getBinding().layoutWords.getChildCount(); i < size; i++) {
            if (index == i) {
                View viewItem = getBinding().layoutWords.getChildAt(i);
                View layoutWrite = viewItem.findViewById(R.id.layoutWrite);
                layoutWrite.setBackgroundResource(R.drawable.dictation_tianzige_selected_bg);
            } else {
                View viewItem = getBinding().layoutWords.getChildAt(i);
                View layoutWrite = viewItem.findViewById(R.id.layoutWrite);
                layoutWrite.setBackgroundResource(R.drawable.dictation_tianzige_unselect_bg);
            }
        }
        if (!init) {
            recognizeWord(mCurrentQuestion, mCurrentWordIndex, null);
        }
        mCurrentWordIndex = index;
        // Resetting lastRectId keeps the first dot in the new cell from being compared with the
        // previous area.
        lastRectId = 0;

        View viewItem = getBinding().layoutWords.getChildAt(index);
        // Scrolls one cell width at a time: left when the cell starts before the visible left
        // edge, right when the cell plus one more width would pass the right edge, so the
        // following cell is shown as well.
        if (viewItem.getLeft() < getBinding().scrollView.getX() + getBinding().scrollView.getScrollX()) {
            getBinding().scrollView.smoothScrollBy(-viewItem.getWidth(), 0);
        } else if (viewItem.getRight() + viewItem.getWidth() > getBinding().scrollView.getRight() + getBinding().scrollView.getScrollX()) {
            getBinding().scrollView.smoothScrollBy(viewItem.getWidth(), 0);
        }
        // Any playing audio is stopped whenever the selected cell changes.
        AudioPlayerManager.Companion.getInstance().release();
    }

    public final void setAnswerShow(boolean show) {
        // Showing reads the current question's answer, so mCurrentQuestion must be in range;
        // hiding only clears the text.
        mAnswerShowing = show;
        if (show) {
            getBinding().ivAnswerShow.setImageResource(R.drawable.dictation_write_answer_show_ic);
            getBinding().tvAnswerShow.setText(R.string.dictation_write_answer_hide);
            getBinding().tvAnswer.setText(getCurrentQuestion().getAnswer());
        } else {
            getBinding().ivAnswerShow.setImageResource(R.drawable.dictation_write_answer_hide_ic);
            getBinding().tvAnswerShow.setText(R.string.dictation_write_answer_show);
            getBinding().tvAnswer.setText("");
        }
    }

    public final DictationQuestionInfo getCurrentQuestion() {
        // Throws IndexOutOfBoundsException while mCurrentQuestion is -1, so callers either check
        // it first or run after showQuestion.
        return mQuestionInfoList.get(mCurrentQuestion);
    }

    /**
     * Checks each dot in order: screen bound to the pen, a question loaded, book in
     * DICTATION_BOOK_IDS, dot inside an area, writing allowed. It then switches paper if the book
     * changed, handles a move to a new area, and finally draws and records the dot.
     */
    public final PenManager.DotListener dotListener = new PenManager.DotListener() {
        @Override
        public void onDot(@NonNull DotUnit dot) {
            // Until the connection manager reports this activity bound, dots are dropped; the tip
            // appears only on PEN_DOWN, once per stroke.
            if (!PenConnectManager.Companion.getInstance().activityBound) {
                if (dot.getType() == DotUnit.DotType.PEN_DOWN) {
                    androidx.activity.ToastUtil.showToast(R.string.smart_pen_ota_update_write_tip);
                }
                return;
            }
            if (mCurrentQuestion < 0) {
                return;
            }

            boolean contains = false;
            for (int bookId : DICTATION_BOOK_IDS) {
                if (dot.getBookId() == bookId) {
                    contains = true;
                    break;
                }
            }
            // Dots from a book outside DICTATION_BOOK_IDS clear the pen's queued dots and show a
            // tip; nothing is drawn or recorded.
            if (!contains) {
                PenManager.INSTANCE.clearDotQueues();
                androidx.activity.ToastUtil.showToast(R.string.dictation_book_type_use_tip);
                return;
            }
            // A dot outside every area (rectId 0 or less) ends the open stroke: lastDot is retyped
            // to PEN_UP and passed to handlePenDot again, so the stroke is saved with that dot
            // repeated as its closing dot. lastDot is then cleared so the next valid dot opens a
            // new stroke.
            if (dot.getRectId() <= 0) {
                PenManager.INSTANCE.clearDotQueues();
                androidx.activity.ToastUtil.showToast(R.string.dictation_write_rect_tip);

                DotUnit dotUnit = lastDot;
                if (dotUnit != null) {
                    dotUnit.setType(DotUnit.DotType.PEN_UP);
                    handlePenDot(dotUnit, null);
                    lastDot = null;
                }
                return;
            }

            // During question setup, dots are dropped and lastDot is cleared so writing resumes
            // with a fresh PEN_DOWN.
            if (!isWriting) {
                lastDot = null;
                return;
            }
            // The first dot after a gap is forced to PEN_DOWN even if the pen reported a move, so
            // handlePenDot opens a stroke for it.
            if (lastDot == null) {
                dot.setType(DotUnit.DotType.PEN_DOWN);
            }

            // A dot from another accepted book loads that book's page-1 paper and rescales every
            // cell as view width divided by the new area-1 width. Example: a 300-pixel cell and an
            // area width of 60 give scale 5. If no paper is found, DICTATION_BOOK_ID2 is kept and
            // the lookup repeats on the next dot.
            if (DICTATION_BOOK_ID2 != dot.getBookId()) {
                int newBookId = dot.getBookId();
                bookPaper = BookRegistry.provider.getInstance().getPaper(newBookId, 1);
                if (bookPaper != null) {
                    BookPagerRect bookPagerRect = bookPaper.getBookPagerRect(1);
                    pageWidth = bookPagerRect.getRectF().width();
                    int size = getBinding().layoutWords.getChildCount();
                    for (int i = 0; i < size; i++) {
                        View viewItem = getBinding().layoutWords.getChildAt(i);
                        HandWriteView strokeView = findStrokeView(viewItem);
                        strokeView.bookPaper = bookPaper;
                        strokeView.scale = strokeView.getWidth() / pageWidth;
                    }
                    DICTATION_BOOK_ID2 = newBookId;
                }
            }
            // A move to a different area is handled only at the start of a stroke; later dots of a
            // stroke that crosses areas are dropped. If this is the last cell or the next cell
            // already has strokes, the queue is cleared and chooseRectDialog shown; otherwise the
            // next cell is selected, which also recognizes the cell just left.
            if (lastRectId > 0 && lastRectId != dot.getRectId()) {
                if (dot.getType() != DotUnit.DotType.PEN_DOWN) {
                    return;
                }
                if (mCurrentWordIndex >= getCurrentQuestion().getCharList().size() - 1
                        || !getCurrentQuestion().getCharList().get(mCurrentWordIndex + 1).isStrokeEmpty()) {
                    PenManager.INSTANCE.clearDotQueues();
                    // 终止默写，弹窗
                    CommonDialog chooseRectDialog = chooseRectDialog$delegate.getValue();
                    // The dialog counts as showing if its Dialog is showing or, before it has one,
                    // if its shown flag is set; this keeps repeated dots from opening it again.
                    boolean showing;
                    if (chooseRectDialog.getDialog() != null) {
                        Dialog dialog = chooseRectDialog.getDialog();
                        showing = dialog.isShowing();
                    } else {
                        showing = chooseRectDialog.shown;
                    }
                    if (!showing) {
                        chooseRectDialog$delegate.getValue().show(getSupportFragmentManager(), "CommonDialog");
                    }
                    return;
                }
                selectWord(mCurrentWordIndex + 1, false);
            }
            DictationQuestionInfo.CharInfo charInfo = mQuestionInfoList.get(mCurrentQuestion).getCharList().get(mCurrentWordIndex);
            // A cell that has been recognized takes no new ink: a rewrite tip is shown and the dot
            // is dropped without updating lastDot.
            if (charInfo.recognized()) {
                androidx.activity.ToastUtil.showToast(R.string.dictation_write_rewrite_tip);
                return;
            }
            // Coordinates are made relative to the area's top-left corner for drawing, while
            // handlePenDot gets the original dot and the area. Example: a dot at (105, 42) in an
            // area starting at (100, 40) is drawn at (5, 2).
            BookPagerRect bookPagerRect = bookPaper.getBookPagerRect(dot.getRectId());
            RectF pageRectF = bookPagerRect.getRectF();
            View viewItem = getBinding().layoutWords.getChildAt(mCurrentWordIndex);
            HandWriteView strokeView = findStrokeView(viewItem);
            DotUnit dotCopy = dot.copy();
            dotCopy.setX(dot.getX() - pageRectF.left);
            dotCopy.setY(dot.getY() - pageRectF.top);
            // Drawing is posted to the view; the copy keeps the shifted coordinates out of the dot
            // handed to handlePenDot.
            strokeView.post(new PostDotTask(strokeView, 6, dotCopy));
            handlePenDot(dot, pageRectF);
            // lastRectId and lastDot change only for dots that were drawn.
            lastRectId = dot.getRectId();
            lastDot = dot;
        }
    };

    @Override
    public final void initListeners() {
        // All eight tappable areas share onClick through a debounced listener.
        ClickListeners.setDebouncedClickListener(getBinding().ivToolbarBack, this, false);
        ClickListeners.setDebouncedClickListener(getBinding().ivDrameRen, this, false);
        ClickListeners.setDebouncedClickListener(getBinding().layoutVoice, this, false);
        ClickListeners.setDebouncedClickListener(getBinding().layoutAnswerShow, this, false);
        ClickListeners.setDebouncedClickListener(getBinding().layoutClear, this, false);
        ClickListeners.setDebouncedClickListener(getBinding().layoutLast, this, false);
        ClickListeners.setDebouncedClickListener(getBinding().layoutNext, this, false);
        ClickListeners.setDebouncedClickListener(getBinding().layoutCommitWork, this, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Dots reach this screen's listener only after it resumes; the connection listener comes
        // from the shared manager, and the icon is set from the current connection state.
        PenManager.INSTANCE.setPenCallback(dotListener);
        PenManager.INSTANCE.connectionListener = PenConnectManager.Companion.getInstance().listener;
        updatePenStatus();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stopping disconnects every pen and releases audio; onResume registers the listener again
        // but does not reconnect, which the ivDrameRen button does.
        PenManager.INSTANCE.disconnectAll();
        AudioPlayerManager.Companion.getInstance().release();
    }

    public final void updatePenStatus() {
        if (PenManager.INSTANCE.isConnected()) {
            getBinding().ivDrameRen.setImageResource(R.drawable.ic_smart_pen_connected);
        } else {
            getBinding().ivDrameRen.setImageResource(R.drawable.ic_smart_pen_disconnect);
        }
    }

    public final void playVoice() {
        // Needs a loaded question. Type 2 questions return silently, and an empty voice URL shows
        // a tip instead of playing.
        if (mCurrentQuestion < 0) {
            return;
        }
        if (getCurrentQuestion().getType() == 2) {
            return;
        }
        String voiceUrl = getCurrentQuestion().getVoice();
        if (voiceUrl.isEmpty()) {
            androidx.activity.ToastUtil.showToast(R.string.dictation_voice_no_tip);
            return;
        }
        // Current playback is released before the animated icon loads and the new clip starts; the
        // callback puts the still icon back. Glide refuses loads for a destroyed activity, hence
        // the isDestroyed check.
        AudioPlayerManager.Companion.getInstance().release();
        int ic = R.drawable.dictation_voice_gif;
        if (!isDestroyed()) {
            ((GlideRequests) Glide.with(this)).load(ic).into(getBinding().ivVoice);
        }
        Function0<Unit> playCallback = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getBinding().ivVoice.setImageResource(R.drawable.dictation_voice_ic);
                return Unit.INSTANCE;
            }
        };
        AudioPlayerManager.Companion.getInstance().playAudio(voiceUrl, playCallback);
    }

    /**
     * Turns one cell's strokes into recognized text. finishCallback runs at once for a negative
     * index, for a cell that already has both an OCR word and an existing picture file, or for a
     * cell with no strokes; otherwise OcrResultCallback runs it when the result LiveData delivers.
     */
    public final void recognizeWord(int questionIndex, int wordIndex, Function0<Unit> finishCallback) {
        if (questionIndex < 0 || wordIndex < 0) {
            if (finishCallback != null) {
                finishCallback.invoke();
            }
            return;
        }
        DictationQuestionInfo.CharInfo charInfo = mQuestionInfoList.get(questionIndex).getCharList().get(wordIndex);
        // Both the OCR text and the picture file are needed to skip; if the file is gone, the cell
        // is recognized again.
        if (!charInfo.getOcrWord().isEmpty() && new File(charInfo.getStrokePicturePath()).exists()) {
            if (finishCallback != null) {
                finishCallback.invoke();
            }
            return;
        }
        if (charInfo.isStrokeEmpty()) {
            if (finishCallback != null) {
                finishCallback.invoke();
            }
            return;
        }

        Bitmap bitmap = null;
        // A rendered bitmap exists only for cells of the question on screen; cells of other
        // questions are sent with strokes and a null bitmap.
        if (questionIndex == mCurrentQuestion) {
            View viewItem = getBinding().layoutWords.getChildAt(wordIndex);
            HandWriteView strokeView = findStrokeView(viewItem);
            bitmap = strokeView.getBitmap();
        }
        List<PenStroke> strokeList = charInfo.getStrokeList();
        WorkBookViewModel workBookViewModel = getWorkBookViewModel();
        // A fresh LiveData for each call, observed with this activity's lifecycle.
        MutableLiveData<List<String>> liveData = new MutableLiveData<>();
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(workBookViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new RecognizeChineseJob(strokeList, bitmap, liveData, null));
        OcrResultCallback resultCallback = new OcrResultCallback(charInfo, finishCallback);
        liveData.observe(DictationWriteActivity.this, new ObserverAdapter(resultCallback));
    }

    /**
     * Static helper; the view with id strokeView inside a word cell must be a HandWriteView, or
     * the cast throws ClassCastException.
     */
    public static HandWriteView findStrokeView(View viewItem) {
        View strokeView = viewItem.findViewById(R.id.strokeView);
        return (HandWriteView) strokeView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Function1<LayoutInflater, DictationWriteActivityBinding> getBindingInflater() {
        // Casts the shared raw Function1 to the typed signature the base class expects.
        return (Function1) BindingInflater.INSTANCE;
    }
}
