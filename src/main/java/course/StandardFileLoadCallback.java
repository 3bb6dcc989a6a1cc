/*
 * Runs when the standard file download finishes. On success it reads the downloaded file line by
 * line, parses each line into a PenStroke, and posts the list to the view model as a success
 * state. On failure it posts a failed state. Any exception, checked or not, is rethrown unchanged
 * through sneakyThrow.
 */
package course;

import android.app.Application;

import androidx.activity.Utils;

import app.workbook.StandardFileUtils;

import com.welrora.drameren.model.PenStroke;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

import net.ellazo.RequestState;

import kotlin.io.TextStreamsKt;

import kotlin.text.Charsets;
import kotlin.jvm.internal.Lambda;
public final class StandardFileLoadCallback extends Lambda implements Function1 {
    public final String filePath;
    public final CourseViewModel viewModel;

    public StandardFileLoadCallback(String str, CourseViewModel courseViewModel) {
        super(1);
        this.filePath = str;
        this.viewModel = courseViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            // A null argument throws on unboxing.
            boolean success = (Boolean) o;
            CourseViewModel viewModel = this.viewModel;
            if (success) {
                // Utils must have been initialised with the application, or this throws before the
                // file is read.
                Application application = Utils.c;
                if (application == null) {
                    throw new RuntimeException("\u8bf7\u5148\u8c03\u7528Utils.init");
                }
                File file = StandardFileUtils.getStandardFile(application, this.filePath);
                ArrayList strokes = new ArrayList<>();
                ArrayList destination = new ArrayList<>();
                Charset charset = Charsets.UTF_8;
                InputStreamReader reader = new InputStreamReader(new FileInputStream(file), charset);
                // Each line of the file holds one stroke as JSON.
                for (String line : (ArrayList<String>) TextStreamsKt.readLines(new BufferedReader(reader, 8192))) {
                    PenStroke stroke = PenStroke.Companion.fromJson(line);
                    // Lines that fromJson cannot turn into a stroke are dropped, so a five-line
                    // file with one bad line yields four strokes.
                    if (stroke == null) {
                        continue;
                    }
                    destination.add(stroke);
                }
                strokes.addAll(destination);
                // postValue can be called from any thread. State code 2 carries the parsed list
                // with no error.
                viewModel.strokeListLiveData.postValue(new RequestState<>(2, strokes, null));
            } else {
                viewModel.strokeListLiveData.postValue(RequestState.failed(null, 3));
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Lets an IOException from opening or reading the file leave invoke, which cannot
            // declare it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
