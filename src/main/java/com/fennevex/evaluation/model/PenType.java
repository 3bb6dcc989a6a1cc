/*
 * Lists the pen kinds, the last one being OTHER.
 */
package com.fennevex.evaluation.model;

/*:
笔类型
 */
public enum PenType {
    ZB,
    ZA,
    ZT,
    OTHER
}
