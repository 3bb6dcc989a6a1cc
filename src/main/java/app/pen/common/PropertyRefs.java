package app.pen.common;

import util.n;
import util.t_2;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PropertyRefs {
    public static final KProperty<Object>[] properties;

    public static final PropertyRefs INSTANCE;

    public static String lastTag;

    static {
        // Index order is fixed: currentSyncStatus is at 0 and 1, currentStatus at 2 and 3, and
        // showGuide at 4 and 5.
        KProperty[] it = new KProperty[6];
        n first = new n("currentSyncStatus", "<v#0>");
        Reflection.factory.getClass();
        it[0] = first;
        it[1] = new t_2("currentSyncStatus", "<v#1>");
        it[2] = new n("currentStatus", "<v#2>");
        it[3] = new t_2("currentStatus", "<v#3>");
        it[4] = new n("showGuide", "<v#4>");
        it[5] = new t_2("showGuide", "<v#5>");
        properties = it;
        INSTANCE = new PropertyRefs();
        // Starts as an empty string rather than null.
        PropertyRefs.lastTag = "";
    }
}
