/*
 * Saves a snapshot of the customer-service screen's captureView into the device's DCIM album once
 * storage access is granted. A grant first checks emptyText, the path of the last file saved, and
 * if that file still exists only the success toast is shown. Otherwise the view is drawn to a
 * bitmap, shrunk to at most 900 pixels wide, written as a PNG into the cache directory and copied
 * through the MediaStore into DCIM. After a successful copy the cache path is kept in emptyText
 * for the next grant.
 */
package app.user.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.ToastUtil;
import androidx.fragment.app.FragmentManager;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.user.activity.CustomerServiceActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import com.welrora.xzwy.databinding.ActivityCustomerServiceBinding;
import app.paging.BaseDialogFragment;
import permissions.PermissionListener;
import app.update.CommonDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Storage-permission callback for the customer-service screen. A grant saves a snapshot of
 * captureView into the DCIM album. A permanent denial offers a dialog that opens the settings.
 */
public final class ScreenshotPermissionListener implements PermissionListener {
    /**
     * The activity provides the binding, the cache directory, the content resolver and the
     * emptyText field that records the last saved file.
     */
    public final CustomerServiceActivity activity;

    public ScreenshotPermissionListener(CustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted(ArrayList list, boolean allGranted) {
        // Every throwable from the save, including checked IOExceptions from file creation and
        // closing, is rethrown unchanged through sneakyThrow, so the method needs no throws
        // clause.
        try {
            CustomerServiceActivity customerService = activity;
            int length = customerService.emptyText.length();
            // saved starts at 1 and drops to 0 on any failure in the MediaStore copy; only a value
            // still at 1 records the path and shows the toast.
            int saved = 1;
            // hasPath is 1 only for a non-empty emptyText, so an empty string skips the file check
            // and always leads to a new capture.
            int hasPath = length > 0 ? 1 : 0;
            SaveAlbumSuccessToast toast = SaveAlbumSuccessToast.INSTANCE;
            // A later grant after a successful save reuses the existing cache file and skips the
            // capture; if that file has since been deleted, a fresh snapshot is taken.
            if (hasPath != 0 && new File(customerService.emptyText).exists()) {
                toast.invoke();
            } else {
                // Render the view to a bitmap, scale it to at most 900px wide and store it in the album
                ActivityCustomerServiceBinding binding = customerService.getBinding();
                // RGB_565 stores 2 bytes per pixel and keeps no transparency, halving memory
                // against ARGB_8888.
                Bitmap.Config config = Bitmap.Config.RGB_565;
                Intrinsics.checkNotNullParameter(config, "config");
                OutputStream stream = null;
                View view = binding.captureView;
                Bitmap bitmap;
                // A null view gives a null bitmap, which ends the save with no toast.
                if (view == null) {
                    bitmap = null;
                } else {
                    // A view not yet laid out is measured with both specs UNSPECIFIED (size 0,
                    // mode 0), so it takes its natural content size.
                    if (view.getMeasuredWidth() == 0 || view.getMeasuredHeight() == 0) {
                        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                    }
                    bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), config);
                    Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(\n          \u2026         config\n        )");
                    // Drawing onto a Canvas backed by the bitmap renders the view at its measured
                    // size.
                    view.draw(new Canvas(bitmap));
                }
                if (bitmap != null) {
                    Bitmap scaled;
                    // A bitmap with a zero width or height yields no scaled copy, which also ends
                    // the save without a toast.
                    if ((bitmap.getWidth() != 0 && bitmap.getHeight() != 0 ? 0 : 1) != 0) {
                        scaled = null;
                    } else {
                        float scale;
                        // Views narrower than 900 px keep scale 1, and exactly 900 also gives 1;
                        // wider ones scale to 900 px wide with the same ratio, e.g. 1800x1200 gets
                        // scale 0.5 and becomes 900x600.
                        if (900.0F > bitmap.getWidth()) {
                            scale = 1.0F;
                        } else {
                            scale = 900.0F / bitmap.getWidth();
                        }
                        Matrix matrix = new Matrix();
                        matrix.setScale(scale, scale);
                        // The filter flag smooths the pixels when the bitmap is scaled down.
                        scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        // The source is recycled only when createBitmap returned a distinct copy,
                        // so the bitmap still in use is never freed.
                        if (!bitmap.isRecycled() && !Intrinsics.areEqual(scaled, bitmap)) {
                            bitmap.recycle();
                        }
                    }
                    if (scaled != null) {
                        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                        Intrinsics.checkNotNullParameter(format, "format");
                        // JPEG would be named JPG; for PNG the enum name is used, so the file is
                        // named like 1234567890123.PNG from the current milliseconds.
                        String extension = Bitmap.CompressFormat.JPEG == format ? "JPG" : format.name();
                        String fileName = System.currentTimeMillis() + "." + extension;
                        // The PNG is staged in the app cache directory; this file is what the
                        // MediaStore copy reads and what emptyText later points to.
                        File tempFile = new File(customerService.getCacheDir(), fileName);
                        boolean compress;
                        // The labelled blocks act as a try-with-finally: a successful compress
                        // closes the stream and keeps compress's result; an IOException while
                        // opening or compressing prints its stack trace, closes any open stream
                        // and leaves compress false; any other throwable closes the stream and is
                        // rethrown.
                        writeBlock: {
                            if ((scaled.getWidth() != 0 && scaled.getHeight() != 0 ? 0 : 1) == 0) {
                                // An old file with the same name is removed so createNewFile can
                                // succeed; if creation still fails, compress ends up false.
                                if (tempFile.exists()) {
                                    tempFile.delete();
                                }
                                if (tempFile.createNewFile()) {
                                    openBlock: {
                                        OutputStream out;
                                        compressBlock: {
                                            Throwable pending;
                                            finallyBlock: {
                                                try {
                                                    Throwable openError;
                                                    openStreamBlock: {
                                                        try {
                                                            out = new BufferedOutputStream(new FileOutputStream(tempFile));
                                                        } catch (IOException ioEx) {
                                                            openError = ioEx;
                                                            break openStreamBlock;
                                                        }
                                                        try {
                                                            if (false) {
                                                                throw (IOException) null;
                                                            }
                                                            // Quality 100 has no effect on PNG, which is
                                                            // lossless; compress returns false when encoding
                                                            // fails.
                                                            compress = scaled.compress(format, 100, out);
                                                            break compressBlock;
                                                        } catch (IOException ioEx) {
                                                            openError = ioEx;
                                                            stream = out;
                                                        } catch (Throwable throwable) {
                                                            pending = throwable;
                                                            break finallyBlock;
                                                        }
                                                    }
                                                    openError.printStackTrace();
                                                    break openBlock;
                                                } catch (Throwable writeError) {
                                                    pending = writeError;
                                                    out = stream;
                                                }
                                            }
                                            if (out != null) {
                                                out.close();
                                            }
                                            throw pending;
                                        }
                                        // The success path closes the stream here and then leaves
                                        // the whole block with compress holding the encoder's
                                        // result.
                                        out.close();
                                        break writeBlock;
                                    }
                                    // Reached only after an IOException; the stream is closed if
                                    // it had been opened.
                                    if (stream != null) {
                                        stream.close();
                                    }
                                }
                            }
                            // Zero-sized bitmaps, a failed createNewFile and IOExceptions all end
                            // here with nothing to copy.
                            compress = false;
                        }
                        if (compress) {
                            FileInputStream source = null;
                            OutputStream uriStream = null;
                            try {
                                source = new FileInputStream(tempFile);
                                ContentValues values = new ContentValues();
                                // The keys are the MediaStore column names for display name, MIME
                                // type, relative path and data path.
                                values.put("_display_name", tempFile.getName());
                                values.put("mime_type", "image/*");
                                // From API 29 the row is placed by relative path under DCIM;
                                // earlier versions get an absolute path built from the external
                                // storage root, like <root>/DCIM/<name>.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    values.put("relative_path", Environment.DIRECTORY_DCIM);
                                } else {
                                    values.put("_data",
                                            Environment.getExternalStorageDirectory().getPath() + "/"
                                            + Environment.DIRECTORY_DCIM + "/" + tempFile.getName());
                                }
                                BufferedInputStream input = new BufferedInputStream(source);
                                ContentResolver contentResolver = customerService.getContentResolver();
                                Intrinsics.checkNotNullExpressionValue(contentResolver, "context.contentResolver");
                                // A null Uri from insert means no row was created, and the save
                                // counts as failed.
                                Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                if (uri != null) {
                                    uriStream = contentResolver.openOutputStream(uri);
                                    if (uriStream != null) {
                                        BufferedOutputStream output = new BufferedOutputStream(uriStream);
                                        // The file is copied in 1024-byte chunks, each flushed at
                                        // once; read returns -1 at end of file, which ends the
                                        // loop.
                                        byte[] buffer = new byte[1024];
                                        for (int read = input.read(buffer); read >= 0; read = input.read(buffer)) {
                                            output.write(buffer, 0, read);
                                            output.flush();
                                        }
                                        output.close();
                                        input.close();
                                    }
                                } else {
                                    saved = 0;
                                }
                            } catch (Exception ex) {
                                // Any exception during the copy marks the save as failed, so no
                                // toast is shown and emptyText is left as it was.
                                saved = 0;
                            } finally {
                                // Both streams are closed on every path; closing streams the loop
                                // already closed is harmless, and IOExceptions from closing are
                                // swallowed.
                                closeQuietly(source);
                                closeQuietly(uriStream);
                            }
                        } else {
                            // With no compressed file there is nothing to copy, so the save counts
                            // as failed.
                            saved = 0;
                        }
                        if (saved != 0) {
                            String absolutePath = tempFile.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath, "tempFile.absolutePath");
                            // Keeping the cache path lets the next grant find the saved file at
                            // the top of this method and skip a new capture.
                            customerService.emptyText = absolutePath;
                            toast.invoke();
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onPermissionDenied(ArrayList list, boolean doNotAskAgain) {
        // With doNotAskAgain set, a dialog explains the storage need: cancel only dismisses, and
        // confirm opens the settings for the denied list. Otherwise only a short toast is shown.
        if (doNotAskAgain) {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
            CustomerServiceActivity customerService = activity;
            String title = customerService.getString(R.string.dialog_default_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.dialog_default_title)");
            builder.title = title;
            String message = customerService.getString(R.string.need_storage_authority_real);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.need_storage_authority_real)");
            builder.message = message;
            String cancelText = customerService.getString(R.string.cancel);
            Intrinsics.checkNotNullExpressionValue(cancelText, "getString(R.string.cancel)");
            builder.cancelText = cancelText;
            // DismissDialogAction only closes the dialog.
            builder.cancelAction = DismissDialogAction.INSTANCE;
            String confirmText = customerService.getString(R.string.confirm);
            Intrinsics.checkNotNullExpressionValue(confirmText, "getString(R.string.confirm)");
            // The denied permission list goes into the confirm action so the settings page opens
            // for those permissions.
            CustomerServiceSaveImagesAction saveAction = new CustomerServiceSaveImagesAction(customerService, list);
            builder.confirmText = confirmText;
            builder.confirmAction = saveAction;
            BaseDialogFragment dialog = builder.build();
            FragmentManager supportFragmentManager = customerService.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            // The dialog is attached to the activity's support fragment manager under the tag
            // "CommonDialog".
            dialog.show(supportFragmentManager, "CommonDialog");
        } else {
            ToastUtil.showToast(R.string.need_storage_authority);
        }
    }

    /**
     * Generic cast trick: T is unchecked at the call site, so a checked Throwable leaves the
     * method without a throws clause; the declared RuntimeException return is never produced and
     * only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Closes a stream when one is given, ignoring null and swallowing IOException so cleanup
     * cannot replace the outcome of the save.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
