/*
 * Builds a NavHostController by hand over a FragmentActivity, registers KeepStateFragmentNavigator
 * under "keep_state_fragment", and gives it a graph of two TabFragment destinations. The test goes
 * from tab 1 to tab 2 and back with tab-style options. It checks that the first fragment is hidden
 * rather than replaced, and then shown again with its field intact. Fragments are looked up by
 * tag, and the tag is expected to be the destination id as a string.
 */
package navigator

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.navOptions
import com.welrora.xzwy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class TabFragment : Fragment() {
    /**
     * This is a plain field that is not saved anywhere, so finding 7 still there after switching
     * back shows that the same instance returned.
     */
    var counter = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeepStateFragmentNavigatorTest {

    @Test
    fun switchingBackShowsTheSameTabWithItsState() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup(), so the activity is created with AppTheme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // The content view carries nav_host_fragment's id, so the fragments have a container with
        // that id to go into.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.nav_host_fragment })
        val fm = activity.supportFragmentManager

        val nav = NavHostController(activity)
        // The lifecycle owner and ViewModelStore are set before the graph, because assigning the
        // graph navigates to the start destination at once.
        nav.setLifecycleOwner(activity)
        nav.setViewModelStore(activity.viewModelStore)
        val navigator = KeepStateFragmentNavigator(activity, fm)
        nav.navigatorProvider.addNavigator("keep_state_fragment", navigator)
        val graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
        graph.addDestination(FragmentNavigator.Destination(navigator).apply { id = 1; setClassName(TabFragment::class.java.name) })
        graph.addDestination(FragmentNavigator.Destination(navigator).apply { id = 2; setClassName(TabFragment::class.java.name) })
        graph.setStartDestination(1)
        nav.graph = graph
        // Fragment transactions complete on the main looper; idling commits them before
        // findFragmentByTag runs.
        shadowOf(Looper.getMainLooper()).idle()

        val home = fm.findFragmentByTag("1") as TabFragment
        home.counter = 7
        // With these options, going to a tab pops back to tab 1 and saves state, keeps
        // launchSingleTop set, and restores saved state on return.
        val tabs = navOptions { popUpTo(1) { saveState = true }; launchSingleTop = true; restoreState = true }
        nav.navigate(2, null, tabs)
        shadowOf(Looper.getMainLooper()).idle()
        val second = fm.findFragmentByTag("2") as TabFragment
        // The first tab is hidden rather than removed, so the same object stays in the
        // FragmentManager.
        assertTrue(home.isHidden)
        assertEquals(2, nav.currentDestination!!.id)

        nav.navigate(1, null, tabs)
        shadowOf(Looper.getMainLooper()).idle()
        // Getting the same instance back, with counter still 7, shows that the tab was shown again
        // rather than created anew.
        assertSame(home, fm.findFragmentByTag("1"))
        assertEquals(7, home.counter)
        assertTrue(!home.isHidden && second.isHidden)
        assertEquals(1, nav.currentDestination!!.id)
    }
}
