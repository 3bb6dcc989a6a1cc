package com.galvero.pen.penmsg;

import com.galvero.structure.AFDot;

/**
 * Stand-in for the AF pen SDK's live-dot listener (com.galvero.pen.penmsg.IAFPenDotListener, not on Maven
 * Central): the SDK hands each live dot and each grip-style report to it.
 */
public interface IAFPenDotListener {
    void onReceiveDot(AFDot dot);

    void onReceiveGripStyle(PenGripStyle style);
}
