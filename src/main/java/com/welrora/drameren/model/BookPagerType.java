/*
 * Gives each page kind a fixed integer code, and converts a code back to its constant through the
 * Companion instance's from method.
 */
package com.welrora.drameren.model;

import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

public enum BookPagerType {
    NONE(0),
    RECT(1),
    NONE_RECT(2);

    private final int value;

    public int getValue() {
        return value;
    }

    private BookPagerType(int value) {
        this.value = value;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Does a linear search over the three constants, so from(1) returns RECT. Any value other
         * than 0, 1 or 2 throws NoSuchElementException; no null or fallback is returned.
         */
        public BookPagerType from(int value) {
            BookPagerType[] values = BookPagerType.values();
            for (@NotNull BookPagerType type : values) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }
}
