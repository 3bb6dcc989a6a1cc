// Entry point of the stand-in servers (the app's backend, the OSS object store, the scoring
// services): starts them on 127.0.0.1 at free ports and sets the xzwy.url.* system properties to
// their base URLs. main() starts them by hand and prints the URLs.
package standin;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StandIns {
    private static Backend backend;
    private static ObjectStore objectStore;
    private static Scoring scoring;

    private StandIns() {
    }

    /** Starts all stand-ins (once) and returns the system properties it set. */
    public static synchronized Map<String, String> start() throws IOException {
        if (backend == null) {
            backend = new Backend();
            backend.start();
            objectStore = new ObjectStore();
            objectStore.start();
            scoring = new Scoring(backend::scoreTokenValid);
            scoring.start();
            backend.standardFiles().forEach((key, content) -> objectStore.put(backend.bucket(), key, content, "text/plain"));
            backend.videoFiles().forEach((key, content) -> objectStore.put(backend.bucket(), key, content, "video/mp4"));
            backend.voiceFiles().forEach((key, content) -> objectStore.put(backend.bucket(), key, content, "audio/wav"));
            backend.setObjectStoreUrl(objectStore.url());
            backend.bookConfigs().forEach((key, content) -> objectStore.put(backend.bucket(), key, content, "application/json"));
            backend.pageImages().forEach((key, content) -> objectStore.put(backend.bucket(), key, content, "image/png"));
            backend.contactImages().forEach((key, content) -> objectStore.put(backend.bucket(), key, content, "image/png"));
        }
        Map<String, String> urls = new LinkedHashMap<>();
        urls.put("xzwy.url.server", backend.url("server"));
        urls.put("xzwy.url.gate", backend.url("gate"));
        urls.put("xzwy.url.comm", backend.url("comm"));
        urls.put("xzwy.url.words", backend.url("words"));
        urls.put("xzwy.url.scoretoken", backend.url("words"));
        urls.put("xzwy.url.firmware", backend.url("firmware"));
        urls.put("xzwy.url.oss", objectStore.url());
        urls.put("xzwy.url.score", scoring.wordScoreUrl());
        urls.put("xzwy.url.evaluation", scoring.evaluationUrl());
        urls.forEach(System::setProperty);
        return urls;
    }

    /** Stops all stand-ins and clears the properties; what they kept is dropped. */
    public static synchronized void stop() {
        if (backend == null) {
            return;
        }
        backend.stop();
        objectStore.stop();
        scoring.stop();
        backend = null;
        objectStore = null;
        scoring = null;
        for (String key : new String[] {"server", "gate", "comm", "words", "scoretoken", "firmware", "oss", "score", "evaluation"}) {
            System.clearProperty("xzwy.url." + key);
        }
    }

    public static synchronized Backend backend() {
        return backend;
    }

    public static synchronized ObjectStore objectStore() {
        return objectStore;
    }

    public static synchronized Scoring scoring() {
        return scoring;
    }

    public static void main(String[] args) throws IOException {
        start().forEach((key, value) -> System.out.println(key + "=" + value));
        System.out.println("Stand-ins running; stop with Ctrl-C.");
    }
}
