/*
 * Scores handwritten characters end to end. The class starts StandIns once before its tests, which
 * also sets the xzwy.url.* properties. scoreToken fetches a token over HTTP, and score drives
 * EvaluationManager's asynchronous getWordsScore, blocking on a latch until the callback reports
 * success and a result list. One test checks a normal score; the other expires the token first and
 * expects a failure with an empty list.
 */
package com.fennevex.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.fennevex.evaluation.model.RecognitionResultBean;
import com.fennevex.evaluation.model.WordsScoreData;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.StandIns;

/** Word scoring through EvaluationManager against the scoring stand-in (xzwy.url.evaluation). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EvaluationManagerTest {
    @BeforeClass
    public static void startStandIns() throws Exception {
        // Must run before scoreToken, which reads xzwy.url.scoretoken from the system properties
        // that StandIns sets.
        StandIns.start();
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    /** A score token, as the app gets it from app/v6/get_token/ with its app key. */
    private static String scoreToken() throws Exception {
        // Posts appId and appSecret as a form; the token is read from the reply's JSON at
        // data.token.
        Request request = new Request.Builder()
                .url(System.getProperty("xzwy.url.scoretoken") + "app/v6/get_token/")
                .post(new FormBody.Builder().add("appId", "YOUR_APP_KEY").add("appSecret", "YOUR_APP_SECRET").build())
                .build();
        // try-with-resources closes the response; a reply without data or token throws here
        // instead of returning null.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("token").getAsString();
        }
    }

    private static Object[] score(String token, String character, String strokes) throws Exception {
        // A single shared manager; init is repeated on every score call with the test
        // application's context.
        EvaluationManager manager = EvaluationManager.Companion.getInstance();
        manager.init(ApplicationProvider.getApplicationContext());
        ArrayList<WordsScoreData> words = new ArrayList<>();
        // The strokes string is a JSON array of strokes, each a list of [x, y] points; the first
        // test gives 人 as two strokes of two points each.
        words.add(new WordsScoreData(strokes, character, 1, null, "A8:90:42:00:00:01"));
        // The callback fills this array; countDown follows both writes, and await's return makes
        // them visible to the test thread.
        Object[] result = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        manager.getWordsScore(token, words, (ok, list, seqId) -> {
            result[0] = ok;
            result[1] = list;
            done.countDown();
        }, 0, 0);
        // The 10-second bound makes a missing callback fail the test instead of hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result;
    }

    @Test
    public void oneWordIsScoredByTheService() throws Exception {
        Object[] result = score(scoreToken(), "人", "[[[10,10],[5,40]],[[10,20],[30,40]]]");
        assertEquals(true, result[0]);
        @SuppressWarnings("unchecked")
        ArrayList<RecognitionResultBean> list = (ArrayList<RecognitionResultBean>) result[1];
        assertEquals(1, list.size());
        assertEquals("人", list.get(0).getName());
        // The stroke count comes back as a string, "2" here, matching the two strokes submitted.
        assertEquals("2", list.get(0).getStrokeCount());
    }

    @Test
    public void expiredTokenGivesFailureWithNoResults() throws Exception {
        String token = scoreToken();
        // The token is expired only after it is fetched, so just the scoring call meets it as
        // invalid.
        StandIns.backend().expireScoreToken(token);
        Object[] result = score(token, "人", "[[[10,10],[5,40]]]");
        assertEquals(false, result[0]);
        // On failure the list is still delivered, and it is empty rather than null.
        assertEquals(0, ((ArrayList<?>) result[1]).size());
    }
}
