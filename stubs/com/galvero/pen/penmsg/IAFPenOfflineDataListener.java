package com.galvero.pen.penmsg;

import com.galvero.structure.AFDot;

import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the AF pen SDK's offline-data listener (com.galvero.pen.penmsg.IAFPenOfflineDataListener, not
 * on Maven Central): the SDK hands each batch of stored dots to it, with an info object holding "readCnt".
 */
public interface IAFPenOfflineDataListener {
    void offlineDataDidReceivePenData(List<AFDot> penDotList, JSONObject offlineInfo);
}
