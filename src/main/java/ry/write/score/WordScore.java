/*
 * Reads point data from text files, one entry per line, posts it as form fields to endpoints under
 * a configurable base URL, and reports the parsed replies through Kotlin function callbacks. The
 * request methods build the form body, send it with OkHttp enqueue and return at once, so their
 * callbacks run later on an OkHttp worker thread. The file-based wrappers only read the file and
 * pick the endpoint. word, words and check also store a StrokeInfo per file name in the map from
 * WordScoreKt.getWordStrokesOrderMap(); run and score later read that map to choose the last
 * argument to WordScoreLibrary's character_compare, and score removes the entry after use. run and
 * score decode the library's JSON string into a RecognitionResultBean with Gson, and fall back to
 * a default bean on empty input or a parse failure.
 */
package ry.write.score;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.io.TextStreamsKt;

import android.util.Log;



import com.google.gson.Gson;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
/**
 * Holds no state but the base URL: each request builds its own OkHttpClient, and cached stroke
 * information is read and written through the static WordScoreKt.getWordStrokesOrderMap() accessor
 * rather than through a field.
 */
public final class WordScore {
    /**
     * Prefix for every endpoint path used below, for example urlBase + "/word"; it is set once in
     * the constructor and never changed.
     */
    private final String urlBase;

    public WordScore() {
        // Takes the base from the xzwy.url.score system property, so the server can be chosen at
        // launch; the built-in default applies only when the property is unset.
        this.urlBase = System.getProperty("xzwy.url.score", "http://score.example:10001");
    }

    /**
     * Returns the file's lines as the entries to send. Any failure, such as a missing or
     * unreadable file, yields an empty list instead of an exception. Callers either test for
     * size() == 0 or send the empty list as the payload "[]".
     */
    public final List<String> readFromFile(String filename) {
        Intrinsics.checkNotNullParameter(filename, "filename");

        List<String> lines = new ArrayList();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(filename));
            // readLines strips line terminators, so each element is one entry without its newline.
            return TextStreamsKt.readLines(reader);
        } catch (Exception e) {
            return lines;
        }
    }

    /**
     * Posts n, data, name and index as a form to urlStr and reports a (reached, passed) pair
     * through function1.
     */
    public final void stroke_compare_inner(String urlStr, List<String> lines, int n, String name, int index, Function1<? super Pair<Boolean, Boolean>, Unit> function1) {
        String s;
        Intrinsics.checkNotNullParameter(urlStr, "urlStr");
        Intrinsics.checkNotNullParameter(lines, "lines");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(function1, "doneCallback");

        // joinToString with limit -1 keeps every line, so the "..." truncation marker never
        // appears; ["a","b"] gives "a,b", the brackets then make "[a,b]", and an empty list gives
        // "[]".
        s = CollectionsKt.joinToString(lines, ",", "", "", -1, "...", null);
        s = "[" + s + "]";
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("n", String.valueOf(n));
        builder.add("data", s);
        builder.add("name", name);
        builder.add("index", String.valueOf(index));
        FormBody formBody = builder.build();
        Request.Builder builder2 = new Request.Builder();
        builder2.method("POST", formBody);
        builder2.url(urlStr);
        Request request = builder2.build();
        // enqueue returns immediately; both callback methods run later on an OkHttp worker thread,
        // so function1 must not assume it is on the caller's thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(e, "e");
                // A transport failure is the only path here that reports false as the first value;
                // the second value is then also false.
                function1.invoke(new Pair<>(false, false));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String lowerResult;
                String result;
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");

                try {
                    result = response.body().string();

                    Log.d("fffxxx", result);
                    Intrinsics.checkNotNullExpressionValue(result, "result");
                    lowerResult = result.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerResult, "(this as java.lang.String).toLowerCase()");
                    // Only a body that is exactly "false" in any letter case counts as not passed:
                    // "False" gives (true, false), while "false\n", "0" or any other text gives
                    // (true, true).
                    boolean r = !Intrinsics.areEqual(lowerResult, "false");
                    Log.d("t111", "6");

                    function1.invoke(new Pair<>(true, r));
                } catch (Exception e) {
                    // Failures while reading the body, such as a null body, end up here and are
                    // reported as reached and passed, (true, true).
                    function1.invoke(new Pair<>(true, true));
                }
            }

        });
    }

    /**
     * Posts index_array, data and name to urlStr. index_array is sent exactly as given, without
     * the brackets that wrap data.
     */
    public final void stroke_score_inner(String urlStr, List<String> lines, String index_array, String name, Function1<? super Pair<Boolean, Integer>, Unit> function1) {
        String s;
        Intrinsics.checkNotNullParameter(urlStr, "urlStr");
        Intrinsics.checkNotNullParameter(lines, "lines");
        Intrinsics.checkNotNullParameter(index_array, "index_array");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(function1, "doneCallback");

        // 成功时回调 (true, 分数)，失败时回调 (false, -1)

        s = CollectionsKt.joinToString(lines, ",", "", "", -1, "...", null);
        s = "[" + s + "]";

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("index_array", index_array);
        builder.add("data", s);
        builder.add("name", name);

        FormBody formBody = builder.build();
        Request.Builder builder2 = new Request.Builder();
        builder2.method("POST", formBody);
        builder2.url(urlStr);
        Request request = builder2.build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(e, "e");
                function1.invoke(new Pair<>(false, -1));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int result2;
                String result;
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                try {
                    result = response.body().string();

                    Log.d("fffxxx", result);
                    Intrinsics.checkNotNullExpressionValue(result, "result");
                    // parseInt takes the whole body, so "87" gives (true, 87). "87\n", " 87" or
                    // "87.5" throw and fall to the catch, which gives (false, -1).
                    result2 = Integer.parseInt(result);
                    Log.d("t111", "6");

                    function1.invoke(new Pair<>(true, result2));
                } catch (Exception e) {
                    function1.invoke(new Pair<>(false, -1));
                }
            }
        });
    }

    /**
     * Reads testFileName and compares it through the /stroke_compare endpoint. An unreadable file
     * is not checked here and goes out as data "[]". The lambda only forwards the pair, so the
     * caller gets exactly what stroke_compare_inner reports.
     */
    public final void stroke_compare(String testFileName, int n, String name, int index, Function1<? super Pair<Boolean, Boolean>, Unit> function1) {
        Intrinsics.checkNotNullParameter(testFileName, "testFileName");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(function1, "doneCallback");
        String urlStr = this.urlBase + "/stroke_compare";
        List<String> lines = this.readFromFile(testFileName);
        this.stroke_compare_inner(urlStr, lines, n, name, index, (it) -> {
            function1.invoke(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * Turns indexArray into a plain comma list without brackets, so {2, 5, 7} becomes "2,5,7", and
     * posts it with the file's lines to /score_with_standard. A null element throws from
     * intValue() before any request is made.
     */
    public final void stroke_score(String testFileName, Integer[] indexArray, String name, Function1<? super Pair<Boolean, Integer>, Unit> function1) {
        String s;
        Intrinsics.checkNotNullParameter(testFileName, "testFileName");
        Intrinsics.checkNotNullParameter(indexArray, "index_array");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(function1, "doneCallback");

        String urlStr = this.urlBase + "/score_with_standard";
        List<String> lines = this.readFromFile(testFileName);
        List list = new ArrayList(indexArray.length);
        for (Integer value : indexArray) {
            list.add(String.valueOf(value.intValue()));
        }

        s = CollectionsKt.joinToString((Iterable) list, ",", "", "", -1, "...", null);
        this.stroke_score_inner(urlStr, lines, s, name, (it) -> {
            function1.invoke(it);
            return Unit.INSTANCE;
        });

    }

    /**
     * Posts the lines to urlStr and expects a reply of the form text,flag,count. It caches
     * StrokeInfo(flag, count) under filename in the shared stroke map and reports (true, text).
     */
    public final void word(String urlStr, List<String> lines, String filename, Function1<? super Pair<Boolean, String>, Unit> function1) {
        String s;
        Intrinsics.checkNotNullParameter(urlStr, "urlStr");
        Intrinsics.checkNotNullParameter(lines, "lines");
        Intrinsics.checkNotNullParameter(filename, "filename");
        Intrinsics.checkNotNullParameter(function1, "doneCallback");

        s = CollectionsKt.joinToString(lines, ",", "", "", -1, "...", null);
        s = "[" + s + "]";

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("data", s);
        FormBody formBody = builder.build();
        Request.Builder builder2 = new Request.Builder();
        builder2.method("POST", formBody);
        builder2.url(urlStr);
        Request request = builder2.build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(e, "e");
                function1.invoke(new Pair<>(false, ""));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                try {
                    String r = response.body().string();
                    // An empty reply still counts as reached: filename gets StrokeInfo(false, 0)
                    // and the callback receives (true, "").
                    if (!Intrinsics.areEqual(r, "")) {
                        Intrinsics.checkNotNullExpressionValue(r, "r");
                        // For the reply "A,true,3" the parts are ["A","true","3"], so the map gets
                        // StrokeInfo(true, 3) and the callback gets (true, "A"). parseBoolean
                        // ignores case, so "True" also works. Fewer than three parts, or a count
                        // that is not a number, throws, and the catch reports (false, "").
                        List res = StringsKt.split(r, new String[]{","}, false, 0);
                        WordScoreKt.getWordStrokesOrderMap().put(filename, new StrokeInfo(Boolean.parseBoolean(((String) res.get(1))), Integer.parseInt(((String) res.get(2)))));
                        function1.invoke(new Pair<>(true, (String) res.get(0)));
                    } else {
                        WordScoreKt.getWordStrokesOrderMap().put(filename, new StrokeInfo(false, 0));
                        function1.invoke(new Pair<>(true, r));
                    }
                } catch (Exception e) {
                    function1.invoke(new Pair<>(false, ""));
                }
            }

        });

    }

    /**
     * Sends several files in one request. Each inner list becomes "[...]" and those are joined
     * into an outer "[...]", so [["a","b"],["c"]] becomes "[[a,b],[c]]". The reply is then matched
     * to filenames by position.
     */
    public final void words(String urlStr, ArrayList<List<String>> points, ArrayList<String> filenames, Function1<? super Pair<Boolean, String>, Unit> function1) {
        String s;
        Intrinsics.checkNotNullParameter(urlStr, "urlStr");
        Intrinsics.checkNotNullParameter(points, "points");
        Intrinsics.checkNotNullParameter(filenames, "filenames");
        Intrinsics.checkNotNullParameter(function1, "doneCallback");

        ArrayList lines2 = new ArrayList();
        Iterator iterator = points.iterator();

        while (iterator.hasNext()) {
            List lines = (List) iterator.next();
            Intrinsics.checkNotNullExpressionValue(lines, "lines");
            String lines_2 = CollectionsKt.joinToString(lines, ",", "", "", -1, "...", null);
            lines2.add("[" + lines_2 + "]");
        }

        s = CollectionsKt.joinToString(lines2, ",", "", "", -1, "...", null);
        s = "[" + s + "]";

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("data", s);
        FormBody formBody = builder.build();
        Request.Builder builder2 = new Request.Builder();
        builder2.method("POST", formBody);
        builder2.url(urlStr);
        Request request = builder2.build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(e, "e");
                function1.invoke(new Pair<>(false, ""));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                try {
                    String result = response.body().string();
                    Intrinsics.checkNotNullExpressionValue(result, "result");
                    // The reply holds one comma-separated entry per file in request order, and
                    // each entry is split on "*" into text, flag and count. For
                    // "A*true*3,B*False*2" with filenames [f1, f2], f1 gets StrokeInfo(true, 3),
                    // f2 gets StrokeInfo(false, 2), and the callback receives (true, "AB").
                    List temp_s = StringsKt.split(result, new String[]{","}, false, 0);
                    int size = temp_s.size();
                    String wArray = "";

                    // The loop counts reply entries, not filenames. A reply with more entries than
                    // filenames throws from filenames.get(i) and is reported as (false, ""), and
                    // map entries written before that point stay in the map. A reply with fewer
                    // entries leaves the later files without a new entry.
                    for (int i = 0; i < size; i++) {
                        String ch_temp = (String) temp_s.get(i);
                        String key = (String) filenames.get(i);
                        List temp_s2 = StringsKt.split(ch_temp, new String[]{"*"}, false, 0);

                        WordScoreKt.getWordStrokesOrderMap().put(key, new StrokeInfo(Boolean.parseBoolean((String) temp_s2.get(1)), Integer.parseInt((String) temp_s2.get(2))));
                        // Texts are joined without a separator, so wArray can be split back per
                        // file only when each text is one character, which is how regonizeFiles
                        // reads it.
                        wArray = wArray + (String) temp_s2.get(0);
                    }

                    function1.invoke(new Pair<>(true, wArray));
                } catch (Exception e) {
                    function1.invoke(new Pair<>(false, ""));
                }
            }

        });


    }

    /**
     * Posts type, data and name to urlStr and reports (reached, passed). When the reply carries a
     * stroke flag, it also caches StrokeInfo under filename for run and score to read.
     */
    public final void check(String urlStr, List<String> lines, int n, String name, String filename, Function1<? super Pair<Boolean, Boolean>, Unit> function1) {
        String s;
        Intrinsics.checkNotNullParameter(urlStr, "urlStr");
        Intrinsics.checkNotNullParameter(lines, "lines");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(filename, "filename");
        Intrinsics.checkNotNullParameter(function1, "doneCallback");

        s = CollectionsKt.joinToString(lines, ",", "", "", -1, "...", null);
        s = "[" + s + "]";

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("type", String.valueOf(n));
        builder.add("data", s);
        builder.add("name", name);
        FormBody formBody = builder.build();
        Request.Builder builder2 = new Request.Builder();
        builder2.method("POST", formBody);
        builder2.url(urlStr);
        Request request = builder2.build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(e, "e");
                function1.invoke(new Pair<>(false, false));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String lowerResult;
                Boolean r_bool;
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                try {
                    String r = response.body().string();
                    Intrinsics.checkNotNullExpressionValue(r, "result");
                    lowerResult = r.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerResult, "(this as java.lang.String).toLowerCase()");
                    // 只比较结果的前5个字符是否为 false
                    String head = lowerResult.length() >= 5 ? lowerResult.substring(0, 5) : lowerResult;
                    Intrinsics.checkNotNullExpressionValue(head, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                    r_bool = !Intrinsics.areEqual(head, "false");
                    List temp_s = StringsKt.split(r, new String[]{","}, false, 0);
                    // Unlike word, this needs the flag written exactly "True" or "False" and at
                    // least three parts; otherwise nothing is cached and any older entry for
                    // filename stays. A third part that is not a number throws before the
                    // callback, so the catch reports (true, true).
                    if (temp_s.size() > 2 && (Intrinsics.areEqual(temp_s.get(1), "True") || Intrinsics.areEqual(temp_s.get(1), "False"))) {
                        WordScoreKt.getWordStrokesOrderMap().put(filename, new StrokeInfo(Boolean.parseBoolean((String) temp_s.get(1)), Integer.parseInt((String) temp_s.get(2))));
                    }

                    function1.invoke(new Pair<>(true, r_bool));
                } catch (Exception e) {
                    // Read or parse failures after a response arrives are reported as reached and
                    // passed, (true, true).
                    function1.invoke(new Pair<>(true, true));
                }
            }

        });


    }

    /**
     * Uses the same pass rule as stroke_compare_inner, where only a body equal to "false" in any
     * case gives passed = false. It sends type instead of n, sends no index, and caches no stroke
     * information.
     */
    public final void check_without_order(String urlStr, List<String> lines, int n, String name, Function1<? super Pair<Boolean, Boolean>, Unit> function1) {
        String s;
        Intrinsics.checkNotNullParameter(urlStr, "urlStr");
        Intrinsics.checkNotNullParameter(lines, "lines");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(function1, "doneCallback");

        s = CollectionsKt.joinToString(lines, ",", "", "", -1, "...", null);
        s = "[" + s + "]";

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("type", String.valueOf(n));
        builder.add("data", s);
        builder.add("name", name);
        FormBody formBody = builder.build();
        Request.Builder builder2 = new Request.Builder();
        builder2.method("POST", formBody);
        builder2.url(urlStr);
        Request request = builder2.build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(e, "e");
                function1.invoke(new Pair<>(false, false));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String lowerResult;
                Boolean passed;
                String result;
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");

                try {
                    result = response.body().string();

                    Log.d("fffxxx", result);
                    Intrinsics.checkNotNullExpressionValue(result, "result");
                    lowerResult = result.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerResult, "(this as java.lang.String).toLowerCase()");
                    passed = !Intrinsics.areEqual(lowerResult, "false");
                    Log.d("t111", "6");

                    function1.invoke(new Pair<>(true, passed));
                } catch (Exception e) {
                    function1.invoke(new Pair<>(true, true));
                }
            }

        });
    }

    /**
     * Reads testFileName and runs check_without_order against /regonize_words with n as the type
     * field. An unreadable file is sent as "[]" rather than stopped early.
     */
    public final void check_string(String testFileName, int n, String name, Function1<? super Pair<Boolean, Boolean>, Unit> function1) {
        Intrinsics.checkNotNullParameter(testFileName, "testFileName");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(function1, "doneCallback");
        List lines = this.readFromFile(testFileName);
        this.check_without_order(this.urlBase + "/regonize_words", lines, n, name, (it) -> {
            function1.invoke(it);
            return Unit.INSTANCE;
        });
    }

    /**
     * Recognises many files in one /v2/words request and reports a map from file name to one
     * character. Files that read as empty are left out of the request and mapped to a single
     * space. validFileNames and points are filled in step, in input order, which words relies on
     * to pair the reply with files.
     */
    public final void regonizeFiles(ArrayList<String> filenames, Function2<? super Boolean, ? super Map<String, String>, Unit> function2) {
        Intrinsics.checkNotNullParameter(filenames, "testFileNames");
        Intrinsics.checkNotNullParameter(function2, "doneCallback");

        Map<String, String> hash = new LinkedHashMap<>();
        ArrayList<String> validFileNames = new ArrayList<>();
        ArrayList<List<String>> points = new ArrayList<>();
        Iterator filenames_iterator = filenames.iterator();
        while (filenames_iterator.hasNext()) {
            String filename = (String) filenames_iterator.next();
            Intrinsics.checkNotNullExpressionValue(filename, "testFileName");
            List<String> lines = this.readFromFile(filename);
            if (lines.size() == 0) {
                boolean died = false;
                int hp = 0;
                String ffname = "";
                String word = "";
                String strokes_order = "";
                int backs = 0;
                int p_score_back = 0;
                int s_score_back = 0;
                int g_score_back = 0;
                int p_score = 0;
                int s_score = 0;
                int g_score = 0;
                int p_score_front = 100;
                int s_score_front = 0;
                int g_score_front = 100;
                int p_score_left = 0;
                int s_score_left = 100;
                int g_score_left = 0;


                RecognitionResultBean recognitionResultBean = new RecognitionResultBean(died, hp, ffname, word, strokes_order, "", backs, p_score_back, s_score_back, g_score_back, p_score, s_score, p_score_front, s_score_front, g_score_front, p_score_left, s_score_left, g_score_left);
                // The space marks a file with no data, so the map holds one key per distinct input
                // name even when nothing was sent for that file.
                hash.put(filename, " ");
            } else {
                validFileNames.add(filename);
                points.add(lines);
            }
        }

        // hash is filled inside the callback, after the empty files were added, so the
        // LinkedHashMap lists empty files first. For inputs [a, b, c] with b empty and reply text
        // "XY", the map is {b=" ", a="X", c="Y"}.
        this.words(this.urlBase + "/v2/words", points, validFileNames, (it) -> {
            boolean b3 = it.getFirst();
            String wArray = it.getSecond();
            // 请求失败时 wArray 可能比文件列表短
            int size = Math.min(validFileNames.size(), wArray.length());

            for (int i1 = 0; i1 < size; i1++) {
                String letter = Character.toString(wArray.charAt(i1));
                Intrinsics.checkNotNullExpressionValue(letter, "Character.toString(wArray[i])");
                hash.put(validFileNames.get(i1), letter);
            }

            // function2 runs on the OkHttp callback thread and receives the same mutable hash
            // instance that this method filled.
            function2.invoke(b3, hash);
            return Unit.INSTANCE;
        });


    }

    /**
     * An empty or unreadable file is answered at once, on the caller's thread, with (false, "").
     * Otherwise word posts to /word, the callback arrives later on an OkHttp thread, and the
     * stroke info for testFileName is cached as a side effect.
     */
    public final void regonize(String testFileName, Function2<? super Boolean, ? super String, Unit> function2) {
        Intrinsics.checkNotNullParameter(testFileName, "testFileName");
        Intrinsics.checkNotNullParameter(function2, "doneCallback");

        List lines = this.readFromFile(testFileName);
        if (lines.size() == 0) {
            new RecognitionResultBean(false, 0, "", "", "", "", 0, 0, 0, 0, 0, 0, 100, 0, 100, 0, 100, 0);
            function2.invoke(false, "");

        } else {
            this.word(this.urlBase + "/word", lines, testFileName, (it) -> {
                function2.invoke(it.getFirst(), it.getSecond());
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Does the same as regonize: it posts to the same /word endpoint and handles an empty file the
     * same way.
     */
    public final void regonizeChinese(String testFileName, Function2<? super Boolean, ? super String, Unit> function2) {
        Intrinsics.checkNotNullParameter(testFileName, "testFileName");
        Intrinsics.checkNotNullParameter(function2, "doneCallback");

        List lines = this.readFromFile(testFileName);
        if (lines.size() == 0) {
            new RecognitionResultBean(false, 0, "", "", "", "", 0, 0, 0, 0, 0, 0, 100, 0, 100, 0, 100, 0);
            function2.invoke(false, "");
        } else {
            this.word(this.urlBase + "/word", lines, testFileName, (it) -> {
                function2.invoke(it.getFirst(), it.getSecond());
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Runs one test file through the server check, then the local character_compare, then JSON
     * decoding. The target name is standardFileName's last path segment up to its first dot, so
     * "/std/yong.txt" gives "yong" and "a.b.txt" gives "a". The callback gets the default bean on
     * empty input, a failed request or JSON that cannot be parsed.
     */
    public final void run(String standardFileName, String testFileName, String characterTableFileName, String strokeTableFileName, String modelFileName, int Type, Function1<? super RecognitionResultBean, Unit> function1) {
        Intrinsics.checkNotNullParameter(standardFileName, "standardFileName");
        Intrinsics.checkNotNullParameter(testFileName, "testFileName");
        Intrinsics.checkNotNullParameter(characterTableFileName, "characterTableFileName");
        Intrinsics.checkNotNullParameter(strokeTableFileName, "strokeTableFileName");
        Intrinsics.checkNotNullParameter(modelFileName, "modelFileName");
        Intrinsics.checkNotNullParameter(function1, "doneCallback");

        List<String> points = this.readFromFile(testFileName);
        // A name without "/" is used whole, because split then returns a single part.
        List list = StringsKt.split(standardFileName, new String[]{"/"}, false, 0);
        List temp_s2 = StringsKt.split((String) list.get(list.size() - 1), new String[]{"."}, false, 0);
        String targetStr = (String) temp_s2.get(0);
        // For empty input the default bean is delivered synchronously, before any request is made.
        if (points.size() == 0) {

            function1.invoke(new RecognitionResultBean(false, 0, "", "", "", "", 0, 0, 0, 0, 0, 0, 100, 0, 100, 0, 100, 0));

        } else {
            // check stores StrokeInfo under testFileName before it invokes this lambda. The lookup
            // inside therefore sees this request's flag when the reply carried one; otherwise it
            // sees whatever entry was there before, or null.
            this.check(this.urlBase + "/regonize", points, Type, targetStr, testFileName, (it) -> {
                Log.d("t111", "2");
                boolean isRecognized = it.getFirst();
                // isBlack is check's passed value, and character_compare receives its negation.
                boolean isBlack = it.getSecond();
                if (!isRecognized) {
                    RecognitionResultBean resultBean = new RecognitionResultBean(false, 0, "", "", "", "", 0, 0, 0, 0, 0, 0, 100, 0, 100, 0, 100, 0);
                    function1.invoke(resultBean);
                } else {
                    StrokeInfo strokeinfo = (StrokeInfo) WordScoreKt.getWordStrokesOrderMap().get(testFileName);
                    // The last argument is true when no StrokeInfo is cached for testFileName or
                    // its order flag is false. Unlike score, run leaves the cached entry in the
                    // map.
                    String regStr = WordScoreLibrary.Companion.getLIBRARY().character_compare(standardFileName, testFileName, characterTableFileName, strokeTableFileName, modelFileName, Type, !isBlack, strokeinfo == null || !(((StrokeInfo) strokeinfo).getOrder()));


                    RecognitionResultBean score;
                    try {
                        Gson req = new Gson();
                        // An empty regStr makes fromJson return null, and the not-null check then
                        // throws. Malformed JSON also throws. Both reach the catch, which prints
                        // the exception and uses the default bean.
                        Object json2 = req.fromJson(regStr, (Class) RecognitionResultBean.class);
                        Intrinsics.checkNotNullExpressionValue(json2, "Gson().fromJson(regStr, \u2026onResultBean::class.java)");

                        score = (RecognitionResultBean) json2;
                    } catch (Exception e) {
                        System.out.println(e);
                        score = new RecognitionResultBean(false, 0, "", "", "", "", 0, 0, 0, 0, 0, 0, 100, 0, 100, 0, 100, 0);
                    }

                    function1.invoke(score);

                }
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Runs the local half of run synchronously, with no request: the model file name is empty and
     * isBlack is false. It uses StrokeInfo cached for testFileName by an earlier word, words or
     * check call; with none cached, the last argument is true.
     */
    public final RecognitionResultBean score(String standardFileName, String testFileName, String characterTableFileName, String strokeTableFileName, int type) {
        Intrinsics.checkNotNullParameter(standardFileName, "standardFileName");
        Intrinsics.checkNotNullParameter(testFileName, "testFileName");
        Intrinsics.checkNotNullParameter(characterTableFileName, "characterTableFileName");
        Intrinsics.checkNotNullParameter(strokeTableFileName, "strokeTableFileName");

        String modelFileName = "";
        boolean isBlack = false;
        StrokeInfo strokeinfo = (StrokeInfo) WordScoreKt.getWordStrokesOrderMap().get(testFileName);
        Log.d("fffxxx", String.valueOf(strokeinfo));

        String regStr = WordScoreLibrary.Companion.getLIBRARY().character_compare(standardFileName, testFileName, characterTableFileName, strokeTableFileName, modelFileName, type, isBlack, strokeinfo == null || false == ((StrokeInfo) strokeinfo).getOrder());
        Log.d("fffxxx", regStr.toString());
        // Removing the entry after use means a second score call for the same file, with no new
        // request in between, passes true as the last argument.
        WordScoreKt.getWordStrokesOrderMap().remove(testFileName);
        RecognitionResultBean score;
        Log.d("fffxxx", regStr);


        try {
            Gson req = new Gson();
            Object json2 = req.fromJson(regStr, (Class) RecognitionResultBean.class);
            Intrinsics.checkNotNullExpressionValue(json2, "Gson().fromJson(regStr, \u2026onResultBean::class.java)");

            score = (RecognitionResultBean) json2;
        } catch (Exception e) {
            // Any decoding failure, including the null that fromJson returns for an empty regStr,
            // returns the default bean instead of throwing to the caller.
            score = new RecognitionResultBean(false, 0, "", "", "", "", 0, 0, 0, 0, 0, 0, 100, 0, 100, 0, 100, 0);
        }
        return score;
    }

    public final String getUrlBase() {
        return urlBase;
    }


}
