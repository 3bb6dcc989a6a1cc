/*
 * Names the source platform; ANDROID is its only constant.
 */
package com.fennevex.evaluation.model;

public enum SourceType {
    /**
     * android.
     */
    ANDROID
}
