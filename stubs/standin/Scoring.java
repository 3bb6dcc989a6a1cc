// Stand-in for the handwriting scoring services:
// 1. the servers of ry/write/score/WordScore (urlBase, by default http://score.example:10001):
//    form POSTs /stroke_compare, /score_with_standard, /word, /v2/words, /regonize, /regonize_words,
//    answered in the plain-text forms WordScore parses;
// 2. the evaluation service behind com.fennevex.evaluation.EvaluationManager, whose Retrofit
//    interface (HttpManager.requestApi) is missing from the tree. Its three calls are served under
//    <base>/evaluation/ at the paths initialize/, wordScore/, wordsScore/ (the method names), with the
//    fields named after the call arguments (token, deviceId, fileData, characterName, characterType,
//    platform, recordingStrategy, userId, penMac, penType, recognitionMode), taken from the form, the
//    query or a JSON body; replies in its envelope {seq_id, data, code, message}, code 1101 for a
//    score token the backend stand-in did not issue.
// Every answer is computed from the strokes sent: their count against the stroke count of the named
// character (the "chars" rows of data.json), their extent and their lengths.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Scoring {
    /** The judgement of one written character. */
    static final class Judgement {
        int written;
        int expected;
        int countScore;
        int structureScore;
        int lengthScore;
        int score;
        int error;
        String recognized = "";
    }

    private final Predicate<String> tokenValid;
    private final List<JsonObject> chars = Http.rows(Http.loadData(), "chars");
    private HttpServer server;

    /** tokenValid decides which score tokens the evaluation service accepts. */
    public Scoring(Predicate<String> tokenValid) {
        this.tokenValid = tokenValid;
    }

    public void start() throws IOException {
        server = Http.listen();
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        Http.stop(server);
    }

    /** The WordScore urlBase (no trailing slash, as in the code's default). */
    public String wordScoreUrl() {
        return Http.base(server);
    }

    public String evaluationUrl() {
        return Http.base(server) + "/evaluation/";
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = Http.body(ex);
        Map<String, String> p = Http.params(ex, body);
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        try {
            if (path.startsWith("/evaluation/")) {
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (type.startsWith("application/json") && body.length > 0) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                        p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
                Http.sendJson(ex, 200, evaluation(path.substring("/evaluation/".length()).replace("/", ""), p));
                return;
            }
            String name = p.getOrDefault("name", "");
            List<List<double[]>> strokes = strokes(p.getOrDefault("data", "[]"));
            switch (path) {
                case "/stroke_compare": {
                    Judgement j = judge(name, strokes);
                    boolean ok = j.written == Http.num(p, "n", -1) && (j.expected < 0 || j.written <= j.expected)
                            && Http.num(p, "index", 0) < Math.max(j.written, 1);
                    Http.sendText(ex, ok ? "true" : "false");
                    return;
                }
                case "/score_with_standard": {
                    String indexes = p.getOrDefault("index_array", "").trim();
                    int asked = indexes.isEmpty() ? 0 : indexes.split(",").length;
                    Judgement j = judge(name, strokes);
                    int count = Math.max(0, 100 - 25 * Math.abs(j.written - asked));
                    Http.sendText(ex, String.valueOf(j.written == 0 ? 0 : (2 * count + j.structureScore + j.lengthScore) / 4));
                    return;
                }
                case "/word": {
                    Judgement j = recognize(strokes);
                    Http.sendText(ex, j.written == 0 ? "" : j.recognized + "," + (j.written == j.expected ? "True" : "False") + "," + j.written);
                    return;
                }
                case "/v2/words": {
                    StringBuilder sb = new StringBuilder();
                    for (JsonElement word : parse(p.getOrDefault("data", "[]"))) {
                        Judgement j = recognize(strokes(word.toString()));
                        sb.append(sb.length() == 0 ? "" : ",").append(j.recognized).append('*')
                                .append(j.written == j.expected ? "True" : "False").append('*').append(j.written);
                    }
                    Http.sendText(ex, sb.toString());
                    return;
                }
                case "/regonize": {
                    Judgement j = judge(name, strokes);
                    boolean ok = j.written > 0 && j.written == j.expected;
                    Http.sendText(ex, (ok ? "true" : "false") + "," + (ok ? "True" : "False") + "," + j.written);
                    return;
                }
                case "/regonize_words": {
                    Judgement j = judge(name, strokes);
                    Http.sendText(ex, j.written > 0 && j.written == j.expected ? "true" : "false");
                    return;
                }
                default:
                    Http.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            Http.send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- evaluation service

    private JsonObject evaluation(String call, Map<String, String> p) {
        JsonObject o = new JsonObject();
        o.addProperty("seq_id", UUID.randomUUID().toString());
        if (!tokenValid.test(p.getOrDefault("token", ""))) {
            o.addProperty("code", 1101);
            o.addProperty("message", "token invalid or expired");
            return o;
        }
        o.addProperty("code", 0);
        o.addProperty("message", "success");
        switch (call) {
            case "initialize":
                o.add("data", new JsonObject());
                break;
            case "wordScore":
                o.add("data", result(p.getOrDefault("characterName", ""), strokes(p.getOrDefault("fileData", "[]"))));
                break;
            case "wordsScore": {
                String[] names = p.getOrDefault("characterName", "").split(",", -1);
                JsonArray files = parse(p.getOrDefault("fileData", "[]"));
                JsonArray list = new JsonArray();
                for (int i = 0; i < files.size(); i++) {
                    list.add(result(i < names.length ? names[i] : "", strokes(files.get(i).toString())));
                }
                o.add("data", list);
                break;
            }
            default:
                o.addProperty("code", 404);
                o.addProperty("message", "no such call: " + call);
        }
        return o;
    }

    /** RecognitionResultBean for one character. */
    private JsonObject result(String name, List<List<double[]>> strokes) {
        Judgement j = judge(name, strokes);
        JsonObject o = new JsonObject();
        o.addProperty("status", j.written > 0);
        o.addProperty("error", j.error);
        o.addProperty("name", j.written == 0 ? "" : j.expected == j.written || j.expected < 0 ? name : recognize(strokes).recognized);
        o.addProperty("score", j.score);
        o.addProperty("strokeCount", String.valueOf(j.written));
        o.addProperty("strokeCountDiff", j.expected < 0 ? 0 : j.written - j.expected);
        o.addProperty("strokeCountScore", j.countScore);
        o.addProperty("strokeOrder", j.written == j.expected ? "right" : "wrong");
        o.addProperty("strokeOrderScore", j.countScore);
        o.addProperty("strokeLength", j.lengthScore >= 80 ? "even" : "uneven");
        o.addProperty("strokeLengthScore", j.lengthScore);
        o.addProperty("spacingStructure", j.structureScore >= 80 ? "balanced" : "unbalanced");
        o.addProperty("spacingStructureScore", j.structureScore);
        o.addProperty("centerOfGravityType", 0);
        o.addProperty("centerOfGravityScore", j.structureScore);
        o.addProperty("fontSize", 0);
        o.addProperty("fontSizeScore", j.structureScore);
        o.addProperty("fountType", 0);
        o.addProperty("fountScore", j.structureScore);
        o.addProperty("z100speedScore", j.score);
        o.addProperty("z102struction", j.structureScore >= 80 ? "good" : "poor");
        o.addProperty("z101structionScore", j.structureScore);
        for (String key : new String[] {"z103strokeCountSound", "z104strokeOrderSound", "z105spacingStructureSound",
                "z106strokeLengthSound", "z107structionSound", "z108incorrectCharacterSound", "z109strokeLength",
                "z110spacingStructure", "indexes", "strokePositionIndexes", "strokeDirectionIndexes"}) {
            o.add(key, new JsonArray());
        }
        JsonObject struction = new JsonObject();
        struction.add("indexes", new JsonArray());
        struction.addProperty("comment", "");
        struction.add("sound", new JsonArray());
        struction.addProperty("score", j.structureScore);
        o.add("z111struction", struction);
        return o;
    }

    // ---------------------------------------------------------------- judging strokes

    private int strokeCount(String name) {
        if (name.isEmpty()) {
            return -1;
        }
        int total = 0;
        for (int i = 0; i < name.length(); i = name.offsetByCodePoints(i, 1)) {
            String ch = new String(Character.toChars(name.codePointAt(i)));
            JsonObject row = null;
            for (JsonObject c : chars) {
                if (Http.str(c, "name").equals(ch)) {
                    row = c;
                }
            }
            if (row == null) {
                return -1;
            }
            total += row.getAsJsonArray("strokes_names").size();
        }
        return total;
    }

    /**
     * Count score: 100 less 25 per stroke too many or too few; structure: 60 plus 40 times the
     * aspect ratio of the extent; length: 100 less 40 times the spread of the stroke lengths.
     * error: 1 scored, 2 stroke count differs, 3 character not known (scored on shape only),
     * 5 nothing written.
     */
    Judgement judge(String name, List<List<double[]>> strokes) {
        Judgement j = new Judgement();
        j.written = strokes.size();
        j.expected = strokeCount(name);
        if (j.written == 0) {
            j.error = 5;
            return j;
        }
        j.countScore = j.expected < 0 ? 100 : Math.max(0, 100 - 25 * Math.abs(j.written - j.expected));
        double minX = Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        double sum = 0;
        double sumSq = 0;
        for (List<double[]> stroke : strokes) {
            double length = 0;
            for (int i = 0; i < stroke.size(); i++) {
                double[] pt = stroke.get(i);
                minX = Math.min(minX, pt[0]);
                minY = Math.min(minY, pt[1]);
                maxX = Math.max(maxX, pt[0]);
                maxY = Math.max(maxY, pt[1]);
                if (i > 0) {
                    length += Math.hypot(pt[0] - stroke.get(i - 1)[0], pt[1] - stroke.get(i - 1)[1]);
                }
            }
            sum += length;
            sumSq += length * length;
        }
        double w = maxX - minX;
        double h = maxY - minY;
        double aspect = Math.max(w, h) == 0 ? 0 : Math.min(w, h) / Math.max(w, h);
        j.structureScore = (int) Math.round(60 + 40 * aspect);
        double mean = sum / j.written;
        double spread = mean == 0 ? 1 : Math.sqrt(Math.max(0, sumSq / j.written - mean * mean)) / mean;
        j.lengthScore = (int) Math.round(100 - 40 * Math.min(1, spread));
        j.score = (2 * j.countScore + j.structureScore + j.lengthScore) / 4;
        j.error = j.expected < 0 ? 3 : j.written == j.expected ? 1 : 2;
        j.recognized = name;
        return j;
    }

    /** The known character whose stroke count is nearest to the strokes written (first on a tie). */
    Judgement recognize(List<List<double[]>> strokes) {
        String best = "";
        int bestDiff = Integer.MAX_VALUE;
        for (JsonObject c : chars) {
            int diff = Math.abs(c.getAsJsonArray("strokes_names").size() - strokes.size());
            if (diff < bestDiff) {
                best = Http.str(c, "name");
                bestDiff = diff;
            }
        }
        Judgement j = judge(best, strokes);
        j.recognized = strokes.isEmpty() ? "" : best;
        return j;
    }

    // ---------------------------------------------------------------- reading strokes

    private static JsonArray parse(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonArray()) {
                return e.getAsJsonArray();
            }
        } catch (RuntimeException ignored) {
            // not JSON: read below as numbers
        }
        JsonArray one = new JsonArray();
        JsonArray stroke = new JsonArray();
        Matcher m = Pattern.compile("-?\\d+(\\.\\d+)?").matcher(text);
        while (m.find()) {
            stroke.add(Double.parseDouble(m.group()));
        }
        one.add(stroke);
        return one;
    }

    /**
     * Strokes from the request: each element of the top-level array is one stroke (a line of a
     * stroke file, or a PenStroke with its dot "list"); its points are objects with x and y,
     * [x, y] pairs, or flat number lists x1, y1, x2, y2, ...
     */
    static List<List<double[]>> strokes(String text) {
        List<List<double[]>> out = new ArrayList<>();
        for (JsonElement e : parse(text)) {
            List<double[]> points = new ArrayList<>();
            points(e, points);
            if (!points.isEmpty()) {
                out.add(points);
            }
        }
        return out;
    }

    private static void points(JsonElement e, List<double[]> into) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (isNumber(o.get("x")) && isNumber(o.get("y"))) {
                into.add(new double[] {o.get("x").getAsDouble(), o.get("y").getAsDouble()});
                return;
            }
            for (Map.Entry<String, JsonElement> child : o.entrySet()) {
                points(child.getValue(), into);
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            boolean numbers = a.size() >= 2;
            for (JsonElement item : a) {
                numbers &= isNumber(item);
            }
            if (numbers) {
                int pairs = a.size() >= 4 && a.size() % 2 == 0 ? a.size() / 2 : 1;
                for (int i = 0; i < pairs; i++) {
                    into.add(new double[] {a.get(2 * i).getAsDouble(), a.get(2 * i + 1).getAsDouble()});
                }
                return;
            }
            for (JsonElement item : a) {
                points(item, into);
            }
        }
    }

    private static boolean isNumber(JsonElement e) {
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber();
    }
}
