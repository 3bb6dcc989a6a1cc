/*
 * Captures the type List<List<PenStroke>> so Gson can parse nested stroke groups.
 */
package com.welrora.xzwy.mvvm.test;

import com.google.gson.reflect.TypeToken;
import com.welrora.drameren.model.PenStroke;

import java.util.List;

public final class StrokeListTypeToken extends TypeToken<List<List<PenStroke>>> {
}
