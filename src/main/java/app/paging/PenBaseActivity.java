/*
 * Base screen for pen pages: it inflates the subclass's view binding, pins the font scale to 1.0
 * and links the activity to the shared PenManager. While resumed it installs dotCallback, which
 * routes each pen dot by screen type and, on ordinary screens, opens the touched book or page
 * through openPage and requestBook. requestBook sets isRequesting and ResultCallback clears it
 * once the config request stops loading, so pen-down dots in between do not start a second
 * request. penListCallback, registered in onCreate, matches discovered pens against saved ones and
 * then either checks a pen through PenListViewModel or connects to it. onDestroy removes both
 * callbacks only if the manager still holds this activity's ones.
 */
package app.paging;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.ToastUtil;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import app.ble2.PenManager;
import app.ota.OtaManager;
import app.utils.Logger;
import app.workbook2.BookConfigViewModel;
import app.workbook2.WriteInfoViewModel;

import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.model.PenInfo;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.workbook.activity.OfflineDataSyncActivity;
import com.welrora.xzwy.mvvm.workbook.activity.VideoPlayActivity;
import com.welrora.xzwy.room.AppDatabase;
import com.welrora.xzwy.room.entity.PenEntity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import net.ellazo.RequestState;

import drameren.PenCheckRequest;
import drameren.PenListViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class PenBaseActivity<VB extends androidx.viewbinding.ViewBinding> extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Fills defaults from the mask i: the 1 bit replaces str with an empty book id, the 8 bit
     * gives pen type 5 instead of 0, and the 16 bit drops the callback; onlyBookId is always false
     * and pageId always null. For i = 9, str becomes empty, penType is 5 and function1 is kept.
     */
    public static void requestBook$default(PenBaseActivity penBaseActivity, String str, kotlin.jvm.functions.Function1 function1, int i) {
        if ((i & 1) != 0) {
            str = "";
        }
        int penType = (i & 8) != 0 ? 5 : 0;
        if ((i & 16) != 0) {
            function1 = null;
        }
        penBaseActivity.requestBook(str, false, null, penType, function1);
    }

    /** The name the record detail screen loads its book's config under (before its score report): requestBook$default. */
    public static void requestScoreReport$default(PenBaseActivity penBaseActivity, String str, kotlin.jvm.functions.Function1 function1, int i) {
        requestBook$default(penBaseActivity, str, function1, i);
    }

    /** The name the record list's page click loads a book's config under: requestBook$default. */
    public static void loadBookConfig(PenBaseActivity penBaseActivity, String str, kotlin.jvm.functions.Function1 function1, int i) {
        requestBook$default(penBaseActivity, str, function1, i);
    }
    public VB binding;
    public final float targetFontScale = 1.0f;

    public final VB getBinding() {
        VB vb = this.binding;
        if (vb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return vb;
    }

    public abstract kotlin.jvm.functions.Function1<LayoutInflater, VB> getBindingInflater();

    public abstract void initData();

    @Override
    public final void attachBaseContext(Context newBase) {
        if (newBase != null) {
            Configuration config = newBase.getResources().getConfiguration();
            config.fontScale = targetFontScale;
            Context wrappedContext = newBase.createConfigurationContext(config);
            Intrinsics.checkNotNullExpressionValue(wrappedContext, "context.createConfigurationContext(config)");
            super.attachBaseContext(wrappedContext);
        } else {
            super.attachBaseContext(newBase);
        }
    }

    /**
     * Three lazily built view models share the activity's store, each through its own provider
     * trio; none is created until getValue is first called, which must come after the activity is
     * attached.
     */
    public final ViewModelLazy primaryViewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(WriteInfoViewModel.class),
            new FirstStoreProvider(this),
            new FirstFactoryProvider(this),
            new FirstExtrasProvider(this)
    );

    public final ViewModelLazy bookViewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(BookConfigViewModel.class),
            new SecondStoreProvider(this),
            new SecondFactoryProvider(this),
            new SecondExtrasProvider(this)
    );

    public final ViewModelLazy penViewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(PenListViewModel.class),
            new ThirdStoreProvider(this),
            new ThirdFactoryProvider(this),
            new ThirdExtrasProvider(this)
    );

    /**
     * While true, dotCallback stops opening pages on pen-down; onResume sets it back to false.
     */
    public boolean skipDotEvents;
    /**
     * True from requestBook until ResultCallback sees a non-loading state; meanwhile pen-down dots
     * still reach addDot but do not call openPage.
     */
    public boolean isRequesting;
    public String currentBookId = "";
    public String currentPageId = "";

    public int pendingCount;

    /**
     * A book id of zero or less sends only the page id, a positive one only the book id: bookId
     * "0" with pageId "12" requests ("", "12"), while "7" with "3" requests ("7", "").
     * BookConfigLoader still gets both original ids. A non-numeric bookId makes parseInt throw
     * NumberFormatException.
     */
    public final void openPage(int penType, String bookId, String pageId) {
        Intrinsics.checkNotNullParameter(bookId, "bookId");
        Intrinsics.checkNotNullParameter(pageId, "pageId");
        String bookID, pageID;
        if (Integer.parseInt(bookId) <= 0) {
            bookID = "";
            pageID = pageId;
        } else {
            pageID = "";
            bookID = bookId;
        }
        requestBook(bookID, false, pageID, penType, new BookConfigLoader(this, bookId, pageId));
    }

    /**
     * Marks a request as running, then observes the config LiveData with this activity as
     * lifecycle owner, so results arrive only while it is at least started and the observer is
     * dropped on destroy. Loading and final states reach callback through ResultCallback.
     */
    public final void requestBook(String bookId, boolean onlyBookId, String pageId, int penType, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {
        Intrinsics.checkNotNullParameter(bookId, "bookId");
        isRequesting = true;
        kotlin.jvm.functions.Function1<RequestState<Boolean>, kotlin.Unit> function1 = new ResultCallback(callback, this);
        ViewModelLazy lazyViewModel = this.bookViewModel;
        ((BookConfigViewModel) lazyViewModel.getValue()).getWorkBookConfigList(this, bookId, onlyBookId, pageId, penType).observe(this, new LiveDataObserver(function1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kotlin.jvm.functions.Function1<LayoutInflater, VB> function1 = getBindingInflater();
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        // The binding must exist before setContentView and before any init hook, because
        // getBinding throws until then.
        this.binding = (VB) ((androidx.viewbinding.ViewBinding) function1.invoke(layoutInflater));
        setContentView(getBinding().getRoot());
        // Registered before the init hooks so pen list changes reach this screen from creation on.
        PenManager.INSTANCE.penListListener = penListCallback;
        initViews();
        initListeners();
        initData();
        initObservers();
    }

    /** Screens that follow state (the pen connection) start observing here, after initData. */
    public void initObservers() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.trace("-> onDestroy");
        PenManager penManager = PenManager.INSTANCE;
        // Only clear the manager's callback if it is still this activity's one
        if (Intrinsics.areEqual(penManager.penCallback, dotCallback)) {
            penManager.penCallback = null;
        }
        // A newer screen's onCreate replaces the list listener, so clearing it without this check
        // would detach that screen.
        if (Intrinsics.areEqual(penManager.penListListener, penListCallback)) {
            penManager.penListListener = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.trace("-> onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPenResume runs before the dot callback is installed, so a subclass can reset its state
        // before dots arrive.
        onPenResume();
        Logger.trace("-> onResume");
        skipDotEvents = false;
        // Each resumed pen screen takes over the shared dot callback, so dots go to the screen
        // resumed last.
        PenManager.INSTANCE.setPenCallback(dotCallback);
    }

    public void onPenResume() {
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.trace("-> onStop");
    }

    @Override
    public final Resources getResources() {
        Resources curResource = super.getResources();
        Intrinsics.checkNotNullExpressionValue(curResource, "res");
        Configuration config = curResource.getConfiguration();
        // A new configuration context is built only when the scale differs from 1.0, for example a
        // system scale of 1.3; at 1.0 the inherited resources are returned.
        if (!(config.fontScale == targetFontScale)) {
            config.fontScale = targetFontScale;
            Context wrappedContext = createConfigurationContext(config);
            Resources newResource = wrappedContext.getResources();
            Intrinsics.checkNotNullExpressionValue(newResource, "{\n            config.fon\u2026nfig).resources\n        }");
            return newResource;
        }
        return curResource;
    }

    public abstract void initListeners();

    public abstract void initViews();

    /**
     * Screen checks run in order: the write lock first, then the video screen, then offline sync,
     * then every other screen.
     */
    public final PenManager.DotListener dotCallback = new PenManager.DotListener() {
        @Override
        public void onDot(DotUnit dotUnit) {
            Intrinsics.checkNotNullParameter(dotUnit, "dot");

            // While writing is blocked every dot is dropped, and only pen-down shows the toast, so
            // one stroke gives one message.
            if (!OtaManager.Companion.getInstance().canWrite) {
                if (dotUnit.getType() == DotUnit.DotType.PEN_DOWN) {
                    ToastUtil.showToast(R.string.smart_pen_ota_update_write_tip);
                }
                return;
            }

            // The video screen queues each dot in PenManager.pendingDots and closes with RESULT_OK
            // on pen-up, so a single stroke ends the screen.
            if (PenBaseActivity.this instanceof VideoPlayActivity) {
                PenManager.INSTANCE.pendingDots.offer(dotUnit);
                if (dotUnit.getType() == DotUnit.DotType.PEN_UP) {
                    PenBaseActivity.this.setResult(Activity.RESULT_OK);
                    PenBaseActivity.this.finish();
                }
            } else if (PenBaseActivity.this instanceof OfflineDataSyncActivity) {
                // The offline sync screen drops dots; only pen-down shows the hint toast.
                if (dotUnit.getType() == DotUnit.DotType.PEN_DOWN) {
                    ToastUtil.showToast(R.string.offline_data_sync_first_tips);
                }
            } else {
                // Every dot is recorded first; a page is opened only for the first dot of a
                // stroke, so move and up dots never start a request.
                PenManager.INSTANCE.addDot(dotUnit);
                if (!PenBaseActivity.this.isRequesting && !PenBaseActivity.this.skipDotEvents
                        && dotUnit.getType() == DotUnit.DotType.PEN_DOWN) {
                    String bookID = String.valueOf(dotUnit.getBookId());
                    String pageID = String.valueOf(dotUnit.getPageId());
                    PenBaseActivity.this.openPage(dotUnit.getPenType(), bookID, pageID);
                }
            }
        }
    };

    /**
     * Pen being handled by penListCallback; while it is non-null, the walk in later list callbacks
     * returns at once.
     */
    public PenInfo currentPen;

    public final PenManager.PenListListener penListCallback = new PenManager.PenListListener() {
        @Override
        public final void onPenListChanged(CopyOnWriteArrayList copyOnWriteArrayList) {
            PenEntity penEntity;
            Intrinsics.checkNotNullParameter(copyOnWriteArrayList, "penList");

            int size = copyOnWriteArrayList.size();
            for (int i = 0; i < size; i++) {
                if (PenBaseActivity.this.currentPen != null) {
                    // A pen left set by an earlier callback or by a pending check stops the walk
                    // here.
                    return;
                }
                PenEntity penEntity2 = AppDatabase.Companion.getInstance(PenBaseActivity.this).penDao().getPenByMacAddress(((PenInfo) copyOnWriteArrayList.get(i)).getMacAddress());
                if (penEntity2 == null) {
                    PenBaseActivity.this.currentPen = null;
                    penEntity = null;
                } else {
                    PenBaseActivity.this.currentPen = (PenInfo) copyOnWriteArrayList.get(i);
                    penEntity = penEntity2;
                }
                if (penEntity == null) {
                    continue;
                }
                boolean okRequest = false;
                // A check is needed when the usable state is 1, or when the last request date
                // differs from today's yyyyMMdd string in the default locale; a pen in any other
                // state whose date already matches today is connected without a check.
                if (penEntity.getPenUsableState() != 1) {
                    String latestRequestDate = penEntity.getLatestRequestDate();
                    Date date = new Date(System.currentTimeMillis());
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                    String format = simpleDateFormat.format(date);
                    Intrinsics.checkNotNullExpressionValue(format, "format.format(date)");
                    if (!Intrinsics.areEqual(latestRequestDate, format)) {
                        okRequest = true;
                    }
                } else {
                    okRequest = true;
                }

                if (okRequest) {
                    PenListViewModel viewModel = (PenListViewModel) penViewModel.getValue();
                    String macAddress = PenBaseActivity.this.currentPen.getMacAddress();
                    androidx.lifecycle.MutableLiveData checkResult = new androidx.lifecycle.MutableLiveData<>();
                    // The check runs in the view model's scope, so clearing that view model
                    // cancels it; PenSaver gets the result through checkResult, observed with this
                    // activity as owner. currentPen stays set here, so the walk stops at the next
                    // pen.
                    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PenCheckRequest(viewModel, macAddress, checkResult, null));
                    checkResult.observe(PenBaseActivity.this, new LiveDataObserver(
                            new PenSaver(PenBaseActivity.this)));
                } else {
                    // Nickname order: the saved pen name if non-empty, else the pen's own name if
                    // non-null and non-empty, else an empty string.
                    String nickName = penEntity.getPenName().length() == 0 ? (PenBaseActivity.this.currentPen.getName() == null || PenBaseActivity.this.currentPen.getName().length() == 0) ? "" : PenBaseActivity.this.currentPen.getName() : penEntity.getPenName();
                    PenBaseActivity.this.currentPen.setNickName(nickName);

                    PenManager penManager = PenManager.INSTANCE;
                    // Connects only when no pen is connected yet.
                    if (!penManager.isConnected()) {
                        penManager.connectPen(
                                PenBaseActivity.this.currentPen.getName(),
                                PenBaseActivity.this.currentPen.getNickName(),
                                PenBaseActivity.this.currentPen.getMacAddress(),
                                PenBaseActivity.this.currentPen.getPenType(),
                                PenBaseActivity.this.currentPen.getBleDevice());
                    }
                    // Clearing currentPen lets the walk move on to the next pen in the list.
                    PenBaseActivity.this.currentPen = null;
                }
            }
        }
    };
}
