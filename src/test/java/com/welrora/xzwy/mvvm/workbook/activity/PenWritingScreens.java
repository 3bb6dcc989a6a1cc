package com.welrora.xzwy.mvvm.workbook.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import app.ble.BlePenStreamManager;
import app.ble2.PenManager;
import app.book.BookRegistry;
import app.pelverio.PenCacheManager;
import app.paging.PenBaseActivityPenDownTest.PenScreen;
import app.pen.control.PenDevice;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.welrora.drameren.model.PenInfo;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;
import com.welrora.xzwy.oss.FileDownloadHelper;

import org.junit.After;
import org.robolectric.Robolectric;

import pen.PenModel;
import pen.standin.StandInPen;

/** Base of the tests that write with the stand-in pen on the backend's books: the connected pen, a page opened by it, and what they leave. */
public abstract class PenWritingScreens extends UserScreens {

    /**
     * The registered books, the connected pen and its queued dots, the page caches (kept by the process-wide cache manager, their
     * files in this test's own directory) and the downloader's connection to this test's service, so later tests
     * start as before.
     */
    @After
    public void forgetBooksAndPen() {
        BookRegistry.provider.getInstance().books.clear();
        PenManager.INSTANCE.penSession = null;
        PenManager.INSTANCE.clearDotQueues();
        PenCacheManager.instance.cacheFiles.clear();
        endDownloads();
    }

    /**
     * A stroke of the connected stand-in pen (raw x, y pairs) on the plainest pen screen, as a pupil starts a page (the
     * pen's page, at first 1536.1.2.3: raw page 8103, book 1's first): no book knows the page yet, so the screen asks
     * the backend for the page's book (BookConfigViewModel: account/course/channelCourse/ and the config file from the
     * object store) and the page's write info, and opens the write screen. Returns that screen's intent.
     */
    public static Intent penDownOpensAPage(StandInPen pen, int... rawXY) throws InterruptedException {
        PenScreen screen = Robolectric.buildActivity(PenScreen.class).setup().get();
        for (byte[] f : pen.stroke(1, rawXY)) {
            BlePenStreamManager.getInstance().notifyCallback.onCharacteristicChanged(f);
        }
        Intent[] started = new Intent[1];
        UserScreens.waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * The downloader as the app's screens set it up (the book-config sync downloads through it), its service
     * answering in process (a connection that an earlier test's downloads left to its own service is ended first).
     */
    public static void downloadsInProcess(Application app) {
        FileDownloadHelper.INSTANCE.init(app);
        FileDownloader.getImpl().unBindService();
        Class<FileDownloadService.SeparateProcessService> service = FileDownloadService.SeparateProcessService.class;
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service),
                Robolectric.setupService(service).onBind(new Intent()));
        // One process here: the service's progress goes straight to the app's side, as the first download leaves it.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        downloading = true;
    }

    private static boolean downloading;

    /** Ends the downloader's connection to this test's service, where downloadsInProcess made one. */
    public static void endDownloads() {
        if (downloading) {
            FileDownloader.getImpl().unBindService();
            downloading = false;
        }
    }

    /** The pen is connected: its frames reach the app's parser, and its data PenManager through the app's PenDevice. */
    public static void connect(Application app, StandInPen pen) {
        PenDevice.INSTANCE.mContext = app;
        PenDevice.INSTANCE.penInfo = new PenInfo(pen.name, pen.mac, PenModel.PEN_TD);
        PenManager.INSTANCE.penSession = PenDevice.INSTANCE;
        PenDevice.INSTANCE.listener = PenManager.INSTANCE.dataListener;
        BlePenStreamManager.getInstance().setPenListener(PenDevice.INSTANCE);
    }
}
