package cn.smssdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for MobTech's SMSSDK (not on Maven Central). No SMS is sent: getVerificationCode makes a six-digit
 * code for the phone number and keeps it here ({@link #sentCode} is the stand-in's inbox), and
 * submitVerificationCode checks a code against it. While the stand-in backend (standin.StandIns) runs, codes are
 * made and checked by its SMS service (Backend.issueSmsCode / verifySmsCode) instead, so a test can issue a code
 * there and the backend accepts the SMS login it verified. Results go to the registered handlers, as the SDK does.
 */
public final class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String templateId, String country, String phone) {
        // With the stand-in backend running, its SMS service makes the code (the backend lets a phone log in by
        // SMS only after its code was checked).
        standin.Backend backend = standin.StandIns.backend();
        String code = backend != null ? backend.issueSmsCode(phone) : String.format("%06d", random.nextInt(1000000));
        synchronized (codes) {
            codes.put(country + phone, code);
        }
        dispatch(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.TRUE);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String expected;
        synchronized (codes) {
            expected = codes.get(country + phone);
        }
        standin.Backend backend = standin.StandIns.backend();
        if (backend != null ? backend.verifySmsCode(phone, code) : expected != null && expected.equals(code)) {
            dispatch(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        } else {
            dispatch(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("verification code error"));
        }
    }

    /** The last code made for the number, or null: what the user would read in the SMS. */
    public static String sentCode(String country, String phone) {
        synchronized (codes) {
            return codes.get(country + phone);
        }
    }

    private static void dispatch(int event, int result, Object data) {
        for (EventHandler handler : handlers) {
            handler.afterEvent(event, result, data);
        }
    }
}
