package pencache

import android.os.Handler
import android.os.Looper
import app.pelverio.PelveRioModel
import app.pelverio.PenCacheStatusModel
import com.welrora.drameren.model.PenStroke

/**
 * A load task of a page cache, run on the cache's loader. Kind 1 (bindPageCache) reads the note's
 * stroke file into the cache's strokes, reports LOADED (2) and asks the bound view to redraw.
 */
class CacheLoadTask(private val kind: Int, private val cache: PelveRioModel) : Runnable {
    override fun run() {
        if (kind != 1) return
        val strokes = ArrayList<PenStroke>()
        if (cache.strokeFile.exists()) {
            cache.strokeFile.forEachLine { line ->
                if (line.isNotBlank()) PenStroke.fromJson(line)?.let { strokes.add(it) }
            }
        }
        Handler(Looper.getMainLooper()).post {
            cache.pendingStrokes.clear()
            cache.pendingStrokes.addAll(strokes)
            cache.eventLiveData.value = PenCacheStatusModel(2, cache)
            cache.refreshListener?.invoke()
        }
    }
}
