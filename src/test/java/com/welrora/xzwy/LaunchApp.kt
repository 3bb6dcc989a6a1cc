package com.welrora.xzwy

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.welrora.xzwy.mvvm.normal.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.StandIns
import java.io.File
import java.time.Duration

/**
 * "Start the app" for a person, not a test: starts the stand-in servers, boots the Application and the launcher
 * (SplashActivity) under Robolectric, prints the view tree and saves a PNG, then taps the consent button and saves the
 * screen it opens. Excluded from `mvn test`; run it with
 *   mvn test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 * (output: target/screenshots/splash.png, target/screenshots/next.png)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LaunchApp {
    @Test
    fun launch() {
        StandIns.start()
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().visible().get()
            settle()
            show(splash, File("target/screenshots/splash.png"))
            splash.findViewById<View>(R.id.btnConfirm).performClick()
            settle()
            val next = shadowOf(splash).nextStartedActivity
            println("btnConfirm started: ${next?.component?.className}")
            if (next != null) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(next.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(cls, next).setup().visible().get()
                settle()
                show(activity, File("target/screenshots/next.png"))
            }
        } finally {
            StandIns.stop()
        }
    }

    private fun settle() {
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(5) }
    }

    private fun show(activity: Activity, file: File) {
        val root = activity.window.decorView
        println("Application: ${activity.application.javaClass.name}, activity: ${activity.javaClass.name}")
        dump(root, 0)
        save(root, file)
    }

    private fun dump(v: View, depth: Int) {
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("?") else ""
        val text = (v as? android.widget.TextView)?.text?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + (if (id.isNotEmpty()) " #$id" else "") +
                " [${v.left},${v.top} ${v.width}x${v.height}]" + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    private fun save(root: View, file: File) {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.absolutePath} (${root.width}x${root.height})")
    }
}
