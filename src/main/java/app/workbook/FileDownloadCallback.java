/*
 * Receives the result of an asynchronous OkHttp request, saves the response body to a fixed file,
 * and reports the outcome through an optional one-argument callback with Boolean.TRUE or
 * Boolean.FALSE. Each of these ends in a false report: a transport failure, a non-success HTTP
 * status, or any exception while copying. A transport failure and a copy exception also delete the
 * target file, so no partial copy is left.
 */
package app.workbook;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FileDownloadCallback implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Deletes whatever is at the target path before reporting false, whether that is a partial
        // write or an older copy.
        if (file.exists()) {
            file.delete();
        }
        Function1 function1 = callback;
        if (function1 != null) {
            callback.invoke(Boolean.FALSE);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Intrinsics.checkNotNullParameter(response, "response");
        if(response.isSuccessful()) {
            ResponseBody body = response.body();
            InputStream in = null;
            FileOutputStream fos = null;
            try {
                in = body != null ? body.byteStream() : null;
                // Opening the stream truncates any existing file at this path.
                FileOutputStream out = new FileOutputStream(file);
                fos = out;
                byte[] buf = new byte[1024];
                // Throws when the body was null, and the catch below then reports false.
                Intrinsics.checkNotNull(in);
                // Copies up to 1024 bytes at a time until read returns -1 at end of stream.
                for(int n = in.read(buf); n != -1; n = in.read(buf)) {
                    out.write(buf, 0, n);
                }
                out.flush();
                Function1 function1 = callback;
                if (function1 != null) {
                    // True is reported after the flush but before the finally block closes both
                    // streams.
                    callback.invoke(Boolean.TRUE);
                }
            } catch (Exception e) {
                if(file.exists()) {
                    file.delete();
                }
                Function1 function1 = callback;
                if (function1 != null) {
                    callback.invoke(Boolean.FALSE);
                }
            } finally {
                if(in != null) {
                    in.close();
                }
                if(fos != null) {
                    fos.close();
                }
            }
        } else {
            response.close();
            Function1 function1 = callback;
            if (function1 != null) {
                callback.invoke(Boolean.FALSE);
            }
        }
    }

    public FileDownloadCallback(final File file, final Function1 callback) {
        this.file = file;
        this.callback = callback;
    }

    public final File file;
    public final Function1 callback;
}
