/*
 * String keys that name values in pen messages; the prefix of each constant (BOOL, INT, STRING,
 * LONG) matches the value type given in its comment where one exists.
 */
package com.galvero.pen.penmsg;

public class JsonTag {

    /** 返回成功或者失败. boolean */
    public static final String BOOL_RESULT = "result";

    /** 回复错误的命令 int*/
    public static final String INT_ERR_CMD = "INT_ERR_CMD";

    /** 回复错误的命令发过来的内容 String*/
    public static final String STRING_ERR_PACKAGE = "STRING_ERR_PACKAGE";

    public static final String STRING_PEN_BLEVERSION = "STRING_PEN_BLEVERSION";

    public static final String STRING_DEVICE_NAME = "STRING_DEVICE_NAME";

    /**
     * The key text is "STRING_FWVER", not the constant's name, so anything matching keys by text
     * must use that value.
     */
    public static final String STRING_PEN_FW_VERSION = "STRING_FWVER";

    /** MAC地址 String*/
    public static final String STRING_PEN_MAC_ADDRESS = "STRING_PEN_MAC_ADDRESS";

    /** 校准参数 String*/
    public static final String STRING_CALIBPARA = "STRING_CALIBPARA";

    /** 电池电压 int*/
    public static final String INT_BATT_VAL = "INT_BATT_VAL";

    /** 待机时间 int*/
    public static final String INT_STNDBY_SECOND = "INT_STNDBY_SECOND";

    /** Flash占用率 long*/
    public static final String LONG_FLASH_USED = "LONG_FLASH_USED";

    /** RSSI int*/
    public static final String INT_RSSI = "INT_RSSI";

    /** rssi String*/
    public static final String STRING_DEVICE_RSSI = "STRING_DEVICE_RSSI";

    /** flash记录个数 String*/
    public static final String STRING_PEN_OFFLINESECTIONINFO = "STRING_PEN_OFFLINESECTIONINFO";

    /**
     * This constant and the next follow the INT prefix, like the other keys whose comments say
     * int.
     */
    public static final String INT_POWERDOWN_MINUTE = "INT_POWERDOWN_MINUTE";

    public static final String INT_DOTS_MEMORY_OFFSET = "INT_DOTS_MEMORY_OFFSET";
}
