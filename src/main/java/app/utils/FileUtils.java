package app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

/**
 * The app's file helpers: sizes, deletion, reading text, and the competition member id store.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Remembers the competition member id of a user (SharedPreferences "competition", key = userId). */
    public static void saveMemberId(Context context, String userId, String memberId) {
        context.getSharedPreferences("competition", Context.MODE_PRIVATE).edit().putString(userId, memberId).apply();
    }

    /** Total bytes of a file or of everything under a folder; 0 for null or missing. */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /** Deletes a file, or a folder with everything under it. */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /** The dictation screen's name for the same delete. */
    public static boolean delete(File file) {
        return deleteRecursively(file);
    }

    public static boolean deleteDir(File dir) {
        return deleteRecursively(dir);
    }

    public static boolean deleteFile(File file) {
        return deleteRecursively(file);
    }

    /** The file's text (UTF-8), or "" when it cannot be read. */
    public static String readText(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    /** Reads the text on a worker thread and hands it to the callback on the main thread. */
    public static void readFileAsync(String path, Consumer<String> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String text = readText(path);
            main.post(() -> callback.accept(text));
        }, "readFileAsync").start();
    }

    /**
     * The form the write screen calls: reads the text and hands it to the callback at once, so the
     * screen's setup that runs right after finds what the callback set.
     */
    public static void readFileAsync(String path, kotlin.jvm.functions.Function1<String, kotlin.Unit> callback) {
        callback.invoke(readText(path));
    }

    public static String getFileName(String path) {
        return new File(path).getName();
    }

    public static String getFileNameNoExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }
}
