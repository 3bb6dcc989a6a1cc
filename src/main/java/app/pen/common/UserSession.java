/*
 * Keeps the signed-in user in memory, backed by the Room user table. UserAccess holds the logic:
 * loadCurrentUser fills currentUser from the first stored row when it is empty, and sync copies
 * the user and its fields into the plain static fields. The static block fetches the DAO and loads
 * once when the class loads. saveUser and clearAll reset the cache and reload, so the copies stay
 * current. Access, its aliases and the static methods all forward to UserAccess.
 */
package app.pen.common;

import app.pen.control.BasePenController;


import com.welrora.xzwy.room.AppDatabase;
import com.welrora.xzwy.room.dao.UserDao;
import com.welrora.xzwy.room.entity.UserEntity;

import java.util.List;

import app.ble2.PenManager;

public final class UserSession {
    /**
     * Single cache for the user: null means none is loaded, and loadCurrentUser queries the
     * database only while it is null.
     */
    public static UserEntity currentUser = null;
    public static final UserDao userDao;

    static {
        AppDatabase.Companion companion = AppDatabase.Companion;
        android.app.Application context = androidx.activity.Utils.c;
        // userDao must be set before loadCurrentUser runs, because that call queries it, and
        // Utils.c must already hold the Application when this class first loads.
        userDao = companion.getInstance(context).userDao();
        UserAccess.loadCurrentUser();
    }

    /** Kotlin callers read these as UserSession.userId / token / ...; kept in step with currentUser by sync(). */
    // No initializers: the static block above has already filled these through sync().
    public static String userId;
    public static String token;
    public static String name;
    public static String head;
    public static String phone;
    public static UserEntity user;
    public static UserEntity cachedUser;

    /** The instance forms callers use: UserSession.Companion / INSTANCE / userAccess / access. */
    public static final Access Companion = new Access();
    public static final Access INSTANCE = Companion;
    public static final Access userAccess = Companion;
    public static final Access access = Companion;
    public static final Access Profile = Companion;

    public static final class Access {
        public String getUserId() { return UserAccess.getUserId(); }
        public String getToken() { return UserAccess.getToken(); }
        public String getPhone() { return UserAccess.getPhone(); }
        public String getName() { return UserAccess.getName(); }
        public String getUserName() { return UserAccess.getName(); }
        public String getHead() { return UserAccess.getHead(); }
        public UserEntity getCurrentUser() { return UserAccess.loadCurrentUser(); }
        public UserEntity loadCurrentUser() { return UserAccess.loadCurrentUser(); }
        public void saveUser(UserEntity userEntity) { UserAccess.saveUser(userEntity); }
        public void clear() { UserAccess.clearAll(); }
        public void clearAll() { UserAccess.clearAll(); }
    }

    public static String getUserId() { return UserAccess.getUserId(); }
    public static String getToken() { return UserAccess.getToken(); }
    public static String getName() { return UserAccess.getName(); }
    public static String getHead() { return UserAccess.getHead(); }
    public static String currentUserId() { return UserAccess.getUserId(); }
    public static UserEntity getCurrentUser() { return UserAccess.loadCurrentUser(); }
    public static Access getUserAccess() { return userAccess; }
    public static void saveUser(UserEntity userEntity) { UserAccess.saveUser(userEntity); }
    public static void clear() { UserAccess.clearAll(); }
    public static void clearAll() { UserAccess.clearAll(); }

    static void sync() {
        // user and cachedUser both alias currentUser, and userId and token are also written back
        // into UserAccess, replacing its defaults on the first sync.
        user = cachedUser = currentUser;
        userId = UserAccess.userId = UserAccess.getUserId();
        token = UserAccess.token = UserAccess.getToken();
        name = UserAccess.getName();
        head = UserAccess.getHead();
        phone = UserAccess.getPhone();
    }

    public static final class UserAccess {
        /**
         * These are the values the getters fall back to while no user is loaded, and sync
         * overwrites these fields with the current values.
         */
        public static String userId = "100000";
        public static String token = "000111";

        public static UserEntity getCurrentUser() {
            return loadCurrentUser();
        }

        public static void clearAll() {
            // The pen is disconnected first and then both tables are cleared; currentUser is set
            // to null so the reload queries the table again and sync refreshes every copy.
            PenManager penManager = PenManager.INSTANCE;
            if (penManager.isConnected()) {
                BasePenController basePenController = penManager.penSession;
                if (basePenController != null) {
                    basePenController.disconnect();
                }
            }
            userDao.clearTable();
            AppDatabase.Companion companion = AppDatabase.Companion;
            android.app.Application context = androidx.activity.Utils.c;
            companion.getInstance(context).penDao().clearTable();
            currentUser = null;
            loadCurrentUser();
        }

        public static String getHead() {
            String head;
            // Gives the user's head, or "" when there is no user or the head is null or empty;
            // getPhone and getRefreshToken use the same rule.
            return (currentUser == null || ((head = currentUser.getHead()) != null && head.length() == 0) || currentUser.getHead() == null) ? "" : currentUser.getHead();
        }

        public static String getName() {
            String name;
            // A non-empty name wins; otherwise the phone is used after trimming, so no name and
            // phone " 555 " yield "555", and neither yields "".
            if (currentUser != null && (name = currentUser.getName()) != null && name.length() != 0 && currentUser.getName() != null) {
                return currentUser.getName();
            }
            String phone = getPhone();
            // Falls back to the trimmed phone number when no name is set
            return phone.length() > 0 ? kotlin.text.StringsKt.trim(getPhone()).toString() : "";
        }

        public static String getPhone() {
            String phone;
            return (currentUser == null || ((phone = currentUser.getPhone()) != null && phone.length() == 0) || currentUser.getPhone() == null) ? "" : currentUser.getPhone();
        }

        public static String getRefreshToken() {
            String refreshToken;
            return (currentUser == null || ((refreshToken = currentUser.getRefreshToken()) != null && refreshToken.length() == 0) || currentUser.getRefreshToken() == null) ? "" : currentUser.getRefreshToken();
        }

        public static String getToken() {
            String token;
            // Unlike the other getters, a missing user or an empty or null token yields the fixed
            // default rather than "".
            return (currentUser == null || ((token = currentUser.getToken()) != null && token.length() == 0) || currentUser.getToken() == null) ? "000111" : currentUser.getToken();
        }

        public static String getUserId() {
            UserEntity userEntity = currentUser;
            // The default applies only when no user is loaded, and a loaded user's id is returned
            // as stored, even if it is null.
            return userEntity == null ? "100000" : userEntity.getUserId();
        }

        public static UserEntity loadCurrentUser() {
            List<UserEntity> all;
            // If getAll returns null or an empty list, currentUser stays null and sync fills the
            // fields from the getters' defaults.
            if (currentUser == null && (all = userDao.getAll()) != null && !all.isEmpty()) {
                currentUser = all.get(0);
            }
            // sync runs on every call, even when the cached user was kept, so afterwards the
            // static copies always match currentUser.
            sync();
            return currentUser;
        }

        public static void saveUser(UserEntity userEntity) {
            // Nulling the cache forces a re-query, and the user then kept is the first row getAll
            // returns, which is the saved user only if that row comes first.
            userDao.insert(userEntity);
            currentUser = null;
            loadCurrentUser();
        }
    }
}
