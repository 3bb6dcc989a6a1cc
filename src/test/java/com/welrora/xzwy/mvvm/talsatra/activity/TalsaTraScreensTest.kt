/*
 * Walks the after-class homework flow through three screens. The list shows one entry, and
 * clicking that row starts the details screen with classRoomId. On the details screen, the
 * toolbar's right button starts the record picker. Each screen is built from the intent the
 * previous one started, so the extras pass along exactly as the app sets them.
 */
package com.welrora.xzwy.mvvm.talsatra.activity

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import dictation3.SignedInSession
import dictation3.SignedIn.rows
import dictation3.SignedIn.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The after-class homework screens against the stand-ins: the assigned homework, its details, and picking records. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TalsaTraScreensTest : SignedInSession() {

    @Test
    fun theAssignedHomeworkOpensItsDetailsWhichOpenTheRecordPicker() {
        val list = Robolectric.buildActivity(TalsaTraListActivity::class.java).setup().get()
        val rv = list.binding.rvWorkbookPageRecord
        // The list must report its single entry before any row is read, or rows(rv)[0] would find
        // nothing to click.
        waitFor { rv.adapter!!.itemCount == 1 }
        rows(rv)[0].performClick()
        val detailsIntent = shadowOf(list).nextStartedActivity
        assertEquals(TalsaTraDetailsActivity::class.java.name, detailsIntent.component!!.className)
        assertEquals("401", detailsIntent.getStringExtra("classRoomId"))

        val details = Robolectric.buildActivity(TalsaTraDetailsActivity::class.java, detailsIntent).setup().get()
        waitFor { details.binding.tvHomeworkTitle.text.toString() == "Week 1 strokes" }
        assertEquals("Basic strokes", details.binding.tvHomeworkCourse.text.toString())
        details.binding.layoutToolbar.tvToolbarRight.performClick()
        val pick = shadowOf(details).nextStartedActivity
        assertEquals(SelectTalsaTraActivity::class.java.name, pick.component!!.className)
        assertEquals("401", pick.getStringExtra("classRoomId"))
        // getIntExtra falls back to 0, so a missing courseType fails this check instead of passing
        // quietly.
        assertEquals(1, pick.getIntExtra("courseType", 0))
        assertEquals("1", pick.getStringExtra("pageIds"))
    }
}
