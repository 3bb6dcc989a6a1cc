/*
 * The kinds of stored files, each pairing a path key with a distinct numeric code from 0 to 8. The
 * keys match OSSConfig's preference keys, except for FEEDBACK_PATH.
 */
package com.welrora.xzwy.oss;

import androidx.annotation.NonNull;

public enum FileType {
    UNKNOWN("", 0), PORTRAIT_IMG_PATH("portrait_img_path", 1),
    /**
     * Work related paths.
     */
    WORK_IMG_PATH("word_img_path", 2), WORK_POINTS_PATH("word_points_path", 3), GRID_IMG_PATH("grid_img_path", 4), GRID_POINTS_PATH("grid_points_path", 5), STANDARD_POINTS_PATH("standard_points_path", 6),
    /**
     * Other specific paths.
     */
    AI_FILES_PATH("ai_files_path", 7), FEEDBACK_PATH("feedback", 8);

    /**
     * Both fields can be changed through the setters. Enum constants exist once per process, so
     * any change is seen everywhere that constant is used.
     */
    private String path;//例：portrait_img_path
    private int value;
    FileType(String path, int value) {
        this.path = path;
        this.value = value;
    }

    /**
     * Returns the path key. The WORK_ constants use keys spelled with word, which matches
     * OSSConfig.
     */
    public final String getS() {
        return path;
    }

    public final int getValue() {
        return value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public final void setS(@NonNull String p) {
        this.path = p;
    }

}
