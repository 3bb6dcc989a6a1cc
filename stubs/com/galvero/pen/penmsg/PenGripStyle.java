package com.galvero.pen.penmsg;

/**
 * Stand-in for the AF pen SDK's grip-style report (com.galvero.pen.penmsg.PenGripStyle, not on Maven
 * Central); the app receives it and does not read it.
 */
public class PenGripStyle {
}
