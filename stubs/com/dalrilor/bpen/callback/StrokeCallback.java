// Stands in for the BiBi pen SDK's stroke callback (not on Maven Central): the smoothed points of a
// stroke, with the id of the stream they came from.
package com.dalrilor.bpen.callback;

import com.dalrilor.bpen.model.PointData;

import java.util.List;

public interface StrokeCallback {
    void onStroke(List<PointData> points, int id);
}
