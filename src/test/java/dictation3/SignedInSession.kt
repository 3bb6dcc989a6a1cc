package dictation3

import app.pen.common.AudioPlayerManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass

/** Base of the tests that run signed in against the stand-ins: SignedIn's set-up around each class and each test. */
abstract class SignedInSession {
    companion object {
        @BeforeClass @JvmStatic fun start() { SignedIn.startStandIns() }
        @AfterClass @JvmStatic fun stop() { SignedIn.stop() }
    }

    @Before fun signIn() { SignedIn.signIn() }

    /** A prompt's player ends with its test, while its playback thread still runs (Robolectric quits it after). */
    @After fun releasePlayer() { AudioPlayerManager.getInstance().release() }
}
