package navigator

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import com.welrora.xzwy.R

/**
 * A fragment navigator for the main screen's tabs that hides the current fragment and shows (or
 * adds, the first time) the target one, instead of replacing it, so each tab keeps its views and
 * state. Fragments are tagged with their destination id and live in nav_host_fragment.
 */
@Navigator.Name("keep_state_fragment")
class KeepStateFragmentNavigator(
    private val context: Context,
    private val manager: FragmentManager
) : FragmentNavigator(context, manager, R.id.nav_host_fragment) {

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
        if (manager.isStateSaved) {
            return
        }
        for (entry in entries) {
            show(entry)
            state.push(entry)
        }
    }

    override fun onLaunchSingleTop(backStackEntry: NavBackStackEntry) {
        // Re-selecting the tab on top (e.g. after popping back to it) shows its kept fragment.
        if (manager.isStateSaved) {
            return
        }
        show(backStackEntry)
        state.onLaunchSingleTop(backStackEntry)
    }

    private fun show(entry: NavBackStackEntry) {
        val destination = entry.destination as Destination
        val tag = destination.id.toString()
        val transaction = manager.beginTransaction()
        manager.primaryNavigationFragment?.let { transaction.hide(it) }
        var fragment = manager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = manager.fragmentFactory.instantiate(context.classLoader, destination.className)
            fragment.arguments = entry.arguments
            transaction.add(R.id.nav_host_fragment, fragment, tag)
        } else {
            transaction.show(fragment)
        }
        transaction.setPrimaryNavigationFragment(fragment)
        transaction.setReorderingAllowed(true)
        transaction.commitNow()
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        // The fragments stay added (hidden); the entry left on top is shown again.
        val backStack = state.backStack.value
        val index = backStack.indexOf(popUpTo)
        if (index > 0 && !manager.isStateSaved) {
            show(backStack[index - 1])
        }
        state.pop(popUpTo, savedState)
    }
}
