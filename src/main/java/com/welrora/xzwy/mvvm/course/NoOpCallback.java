package com.welrora.xzwy.mvvm.course;

import functions.Function0;

import util.Lambda;

import runtime.Unit;

/**
 * Shared zero-argument callback with an empty body; invoking it only returns Unit.
 */
public final class NoOpCallback extends Lambda implements Function0 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
