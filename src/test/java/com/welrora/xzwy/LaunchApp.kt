package com.welrora.xzwy

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.welrora.xzwy.mvvm.normal.activity.SplashActivity
import com.welrora.xzwy.mvvm.user.activity.LoginActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.StandIns
import java.io.File
import java.time.Duration

/**
 * "Start the app" for a person, not a test: starts the stand-in servers (and so the xzwy.url.* settings) before the
 * Application is created, boots it and the launcher (SplashActivity) under Robolectric, prints the view tree and saves
 * a PNG, then taps the consent button and saves the screen it opens; on the login screen it signs in as the seeded
 * user and saves the main screen. Excluded from `mvn test`; run it with
 *   mvn test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 * (output: target/screenshots/splash.png, target/screenshots/next.png, target/screenshots/main.png)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LaunchApp {
    companion object {
        /** Robolectric creates the Application (AppApplication.onCreate builds the OSS client) after this. */
        @BeforeClass @JvmStatic fun startStandIns() { StandIns.start() }
        @AfterClass @JvmStatic fun stopStandIns() { StandIns.stop() }
    }

    @Test
    fun launch() {
        // the host's part that a device always has: an ANDROID_ID and the download service answering its binding
        DeviceHost.androidId(RuntimeEnvironment.getApplication())
        DeviceHost.downloadService(RuntimeEnvironment.getApplication())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().visible().get()
        settle()
        show(splash, File("target/screenshots/splash.png"))
        splash.findViewById<View>(R.id.btnConfirm).performClick()
        settle()
        val next = shadowOf(splash).nextStartedActivity
        println("btnConfirm started: ${next?.component?.className}")
        if (next != null) {
            val activity = open(next, File("target/screenshots/next.png"))
            if (activity is LoginActivity) signIn(activity)
        }
    }

    /** Signs in with the seeded user's password, as a person would, and saves the screen the login opens. */
    private fun signIn(login: LoginActivity) {
        login.binding.tvLoginType.performClick()
        login.binding.etAccount.setText("demo")
        login.binding.etPassword.setText("123456")
        login.binding.ivPrivacyPolicy.performClick()
        login.binding.btnLoginPhone.performClick()
        repeat(100) { if (shadowOf(login).peekNextStartedActivity() == null) settle() }
        val main = shadowOf(login).nextStartedActivity ?: return println("the login opened no screen")
        open(main, File("target/screenshots/main.png"))
    }

    private fun open(intent: Intent, file: File): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().visible().get()
        settle()
        show(activity, file)
        return activity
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
