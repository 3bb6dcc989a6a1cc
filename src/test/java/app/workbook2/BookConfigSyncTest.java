/*
 * Runs WorkBookPageCallbacks.praiseBookConfigFiles on config files written to the app's files
 * directory, and BookConfigCheckTask on a stored list. It checks the shared BookRegistry's books,
 * the Room book-config table and the result posted to LiveData. The registry is a process-wide
 * instance, so setUp and tearDown clear its books and tearDown resets the database; without that,
 * a book added by one test would be found by the next.
 */
package app.workbook2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.test.core.app.ApplicationProvider;

import app.book.BookRegistry;

import com.welrora.drameren.model.SmartBookBean;
import com.welrora.xzwy.mvvm.model.WorkBookBean;
import com.welrora.xzwy.room.AppDatabase;
import com.welrora.xzwy.room.dao.BookConfigDao;
import com.welrora.xzwy.room.entity.BookConfigEntity;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import net.ellazo.RequestState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The book-config sync that every pen-down rests on: a downloaded config file becomes the book the registry resolves
 * dots against and a Room row that marks it current, and the sync's end state tells a refresh that found no new book.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookConfigSyncTest {
    private Context context;
    private BookConfigDao dao;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        dao = AppDatabase.Companion.getInstance(context).bookConfigDao();
        BookRegistry.provider.getInstance().books.clear();
    }

    @After
    public void tearDown() throws Exception {
        com.welrora.xzwy.room.TestDatabase.fresh(ApplicationProvider.getApplicationContext());
        BookRegistry.provider.getInstance().books.clear();
    }

    private static WorkBookBean course(String bookId, String updateTime) {
        return new WorkBookBean(bookId, "11", "Basic strokes", "", "1735689600", updateTime, "http://config/" + bookId, new ArrayList<>());
    }

    /**
     * Writes text to a named file in the app's files directory and returns it; the file plays the
     * part of a downloaded config.
     */
    private File write(String name, String text) throws Exception {
        File file = new File(context.getFilesDir(), name);
        try (FileWriter w = new FileWriter(file)) {
            w.write(text);
        }
        return file;
    }

    @Test
    public void downloadedConfigReplacesTheBookAndIsRecordedAsCurrent() throws Exception {
        BookRegistry registry = BookRegistry.provider.getInstance();
        // Book 46 is already registered with pages 1 to 10 and pen type 4, so the later checks
        // show the file's values replacing that entry rather than adding a second one.
        registry.books.add(new SmartBookBean(1, 46, 1, 10, 210f, 297f, 210f, 297f, 4, 0));
        File file = write("46.json", "{\"bookNo\":2,\"bookId\":46,\"pageFrom\":101,\"pageTo\":140,\"width\":148.0,"
                + "\"height\":210.0,\"realWidth\":148.0,\"realHeight\":210.0,\"penType\":5,\"bookType\":0,\"pageList\":[]}");
        AtomicInteger done = new AtomicInteger();

        // The course list supplies book 46's update time, and the done callback is expected to run
        // exactly once for the file.
        new WorkBookPageCallbacks(Collections.singletonList(course("46", "1735700000")))
                .praiseBookConfigFiles(file.getAbsolutePath(), dao, "46", () -> {
                    done.incrementAndGet();
                    return Unit.INSTANCE;
                });

        assertEquals(1, done.get());
        // One book remains, and it carries the file's pageFrom of 101 and penType of 5; the Room
        // row points at the file and records the course's update time of 1735700000.
        assertEquals(1, registry.books.size());
        SmartBookBean book = registry.findBookById(46);
        assertEquals(101, book.getPageFrom());
        assertEquals(5, book.getPenType());
        BookConfigEntity row = dao.findByBookId("46");
        assertEquals(file.getAbsolutePath(), row.getBookConfigPath());
        assertEquals("1735700000", row.getUpdateTime());
    }

    @Test
    public void unreadableConfigStoresNothingButStillCountsTheBook() throws Exception {
        // Text that does not parse as a book still runs the done callback once, but no row is
        // stored and the registry stays empty.
        File file = write("47.json", "not a book");
        AtomicInteger done = new AtomicInteger();

        new WorkBookPageCallbacks(Collections.singletonList(course("47", "1")))
                .praiseBookConfigFiles(file.getAbsolutePath(), dao, "47", () -> {
                    done.incrementAndGet();
                    return Unit.INSTANCE;
                });

        assertEquals(1, done.get());
        assertNull(dao.findByBookId("47"));
        assertTrue(BookRegistry.provider.getInstance().books.isEmpty());
    }

    @Test
    public void syncEndsTrueExceptForARefreshThatAddedNoBook() {
        // One stored row for book 46 and one registered book 46. The task takes the stored list, a
        // refresh flag and the LiveData it posts to, and each idle drains the main looper before
        // the value is read.
        MutableLiveData<RequestState<Boolean>> result = new MutableLiveData<>();
        ArrayList<BookConfigEntity> stored = new ArrayList<>();
        stored.add(new BookConfigEntity("46", "/46.json", "1"));
        BookRegistry.provider.getInstance().books.add(new SmartBookBean(1, 46, 1, 10, 210f, 297f, 210f, 297f, 4, 0));

        // A refresh whose registry holds only the stored book posts success with false, meaning it
        // found no new book.
        new BookConfigCheckTask(stored, true, result).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.getValue().isSuccess());
        assertFalse(result.getValue().data);

        // Without the refresh flag, the same state posts true.
        new BookConfigCheckTask(stored, false, result).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.getValue().data);

        // Once book 47 is registered beyond the single stored row, a refresh posts true again.
        BookRegistry.provider.getInstance().books.add(new SmartBookBean(2, 47, 1, 10, 210f, 297f, 210f, 297f, 4, 0));
        new BookConfigCheckTask(stored, true, result).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.getValue().data);
    }
}
