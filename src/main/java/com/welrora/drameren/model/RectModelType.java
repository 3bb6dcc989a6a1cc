/*
 * Maps each writing-evaluation rectangle mode to a fixed integer code from 0 to 5, and converts a
 * code back to its constant through the Companion instance.
 */
package com.welrora.drameren.model;

import java.util.NoSuchElementException;

public enum RectModelType {
    NONE(0),
    WRITE_EVALUATION_NUMBER(1),
    WRITE_EVALUATION_STROKE(2),
    WRITE_EVALUATION_RADICAL(3),
    WRITE_EVALUATION_GLYPH(4),
    WRITE_EVALUATION_POETRY(5);

    private final int value;

    public int getValue() {
        return value;
    }

    RectModelType(int value) {
        this.value = value;
    }

    public static final RectModelType.Companion Companion = new RectModelType.Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Checks the constants in declaration order and returns the one whose code matches, so
         * from(4) gives WRITE_EVALUATION_GLYPH. Any code outside 0 to 5 throws
         * NoSuchElementException.
         */
        public RectModelType from(int value) {
            RectModelType[] values = RectModelType.values();
            for (@org.jetbrains.annotations.NotNull RectModelType type : values) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }
}
