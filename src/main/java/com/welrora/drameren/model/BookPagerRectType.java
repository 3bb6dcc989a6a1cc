/*
 * Maps each rectangle kind on a book page to a fixed integer code, and turns a code back into its
 * constant through the shared Companion instance.
 */
package com.welrora.drameren.model;

import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

public enum BookPagerRectType {
    NONE(0),
    WORD(1),
    WORD_MULTIPLE(2),
    WORD_FREE(3),
    NUMBER(4),
    STROKE(5),
    VIDEO(6),
    COMMIT(7),
    /**
     * 全格字母
     */
    ABC(8),
    /***
     * 单个汉字
     */
    CHINESE_STROKE(9),
    /**
     * 笔顺
     */
    CHINESE_STROKE_ORDER(10),
    /**
     * 部件
     */
    CHINESE_COMPONENT(11);


    /**
     * This is the code that from matches against. Here it equals the constant's position, 0
     * through 11, but from compares this field and never uses ordinal().
     */
    private final int value;

    public int getValue() {
        return value;
    }

    BookPagerRectType(int value) {
        this.value = value;
    }

    /**
     * This is the single shared instance, reached as BookPagerRectType.Companion.from(v).
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Scans every constant in declaration order and returns the first whose code equals value;
         * for example, from(9) gives CHINESE_STROKE. No constant has a negative code or a code
         * above 11, so from(12) throws NoSuchElementException rather than returning null.
         */
        public BookPagerRectType from(int value) {
            BookPagerRectType[] values = BookPagerRectType.values();
            for (@NotNull BookPagerRectType type : values) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }
}
