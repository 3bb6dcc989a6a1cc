package app.firmware;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * 固件升级的共享状态。
 */
public final class UpgradeState {

    /** 升级分片列表。 */
    public static ArrayList<SparseArray<String>> chunks;

    /** 分片序号。 */
    public static byte sequence = 0;

    /** 每包固件负载字节数。 */
    public static int chunkSize = 15;
}
