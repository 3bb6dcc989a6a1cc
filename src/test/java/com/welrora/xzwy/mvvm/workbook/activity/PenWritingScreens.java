package com.welrora.xzwy.mvvm.workbook.activity;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.RectF;

import app.ble2.PenManager;
import app.book.BookRegistry;
import app.pelverio.PenCacheManager;
import app.pen.control.PenDevice;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.welrora.drameren.model.BookPagerRect;
import com.welrora.drameren.model.BookPagerRectType;
import com.welrora.drameren.model.BookPagerType;
import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.model.PenData;
import com.welrora.drameren.model.PenInfo;
import com.welrora.drameren.model.SmartBookBean;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;
import com.welrora.xzwy.oss.FileDownloadHelper;

import java.util.Collections;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import pen.PenModel;
import pen.standin.StandInPen;

/** Base of the tests that write with the stand-in pen on the backend's book 1: the book, the connected pen, and what they leave. */
public abstract class PenWritingScreens extends UserScreens {

    /**
     * The registered books, the pen's queued dots and the page caches (kept by the process-wide cache manager, their
     * files in this test's own directory), so later tests start as before.
     */
    @After
    public void forgetBooksAndPen() {
        BookRegistry.provider.getInstance().books.clear();
        PenManager.INSTANCE.clearDotQueues();
        PenCacheManager.instance.cacheFiles.clear();
    }

    /** The backend's book 1, printed on the TD pen's pages 8103-8104; page 1 has one word rect (20-60 mm across, 50-90 mm down). */
    public static void registerBookOne() {
        SmartBookBean book = new SmartBookBean(1, 1, 8103, 8104, 191f, 266f, 191f, 266f, PenModel.PEN_TD.code, 0);
        book.setPenDataList(Collections.singletonList(new PenData(PenModel.PEN_TD.code, 1, 8103, 8104)));
        BookPaper paper = new BookPaper(1, 1, BookPagerType.RECT.getValue());
        paper.getPagerRectList().add(new BookPagerRect(0, 0, 1, BookPagerRectType.WORD.getValue(),
                new RectF(20f, 50f, 60f, 90f), 0));
        book.getPageList().add(paper);
        BookRegistry.provider.getInstance().books.clear();
        BookRegistry.provider.getInstance().books.add(book);
    }

    /**
     * The downloader as the app's screens set it up (the book-config sync downloads through it), its service
     * answering in process (a connection that an earlier test's downloads left to its own service is ended first).
     */
    public static void downloadsInProcess(Application app) {
        FileDownloadHelper.INSTANCE.init(app);
        FileDownloader.getImpl().unBindService();
        Class<FileDownloadService.SeparateProcessService> service = FileDownloadService.SeparateProcessService.class;
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service),
                Robolectric.setupService(service).onBind(new Intent()));
        // One process here: the service's progress goes straight to the app's side, as the first download leaves it.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /** The pen is connected: its data reaches PenManager through the app's PenDevice. */
    public static void connect(Application app, StandInPen pen) {
        PenDevice.INSTANCE.mContext = app;
        PenDevice.INSTANCE.penInfo = new PenInfo(pen.name, pen.mac, PenModel.PEN_TD);
        PenManager.INSTANCE.penSession = PenDevice.INSTANCE;
        PenDevice.INSTANCE.listener = PenManager.INSTANCE.dataListener;
    }
}
