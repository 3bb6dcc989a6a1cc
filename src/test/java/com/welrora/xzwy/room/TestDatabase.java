package com.welrora.xzwy.room;

import android.content.Context;

import app.pen.common.UserSession;

import java.lang.reflect.Field;

/**
 * Test support: an empty app database for the next test. The app opens "platform.db" once (AppDatabase.instance) and
 * UserSession keeps that database's UserDao in a static final field for the whole run, which the sandbox shares
 * between test classes; so the old database is closed and deleted, and UserSession is pointed at the new one's DAO.
 */
public final class TestDatabase {
    private TestDatabase() {
    }

    /** Closes and deletes the app database, so that the next AppDatabase.getInstance opens the file anew. */
    public static void delete(Context context) throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        AppDatabase old = (AppDatabase) instance.get(null);
        if (old != null) {
            old.close();
        }
        instance.set(null, null);
        context.deleteDatabase("platform.db");
    }

    public static AppDatabase fresh(Context context) throws Exception {
        delete(context);
        AppDatabase db = AppDatabase.Companion.getInstance(context);
        Field dao = UserSession.class.getDeclaredField("userDao");
        Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        unsafe.putObject(unsafe.staticFieldBase(dao), unsafe.staticFieldOffset(dao), db.userDao());
        return db;
    }
}
