package com.welrora.xzwy.room;

import android.content.Context;

import app.pen.common.UserSession;

import com.welrora.xzwy.room.dao.UserDao;

import java.lang.reflect.Field;

/**
 * Test support: an empty app database for the next test. The app opens "platform.db" once (AppDatabase.instance) and
 * UserSession keeps that database's UserDao in a static final field for the whole run, which the sandbox shares
 * between test classes; so the old database is closed and deleted, and UserSession's DAO is pointed at the new database.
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
        // A session not yet started takes the new DAO when it starts. A started one keeps its DAO object, which takes
        // the new DAO's state: compiled code may have folded the static final field itself, so a new object written
        // there would go unseen by it.
        Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        if (((sun.misc.Unsafe) theUnsafe.get(null)).shouldBeInitialized(UserSession.class)) {
            return db;
        }
        UserDao kept = UserSession.userDao;
        UserDao made = db.userDao();
        for (Field field : made.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            field.set(kept, field.get(made));
        }
        return db;
    }
}
