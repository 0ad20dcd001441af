/*
 * Both helpers build one fragment transaction, add it to the back stack under the fragment's tag
 * when asked, and commit it; the extensions wrap them and the manager's lookups.
 */
package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Shows fragments in a container, optionally on the back stack, and tells which are shown. */
object FragmentNavigator {

    /** Puts [fragment] on top of what the container shows. */
    @JvmStatic
    fun addFragment(fm: FragmentManager, containerId: Int, fragment: Fragment, tag: String, addToBackStack: Boolean) {
        val transaction = fm.beginTransaction().add(containerId, fragment, tag)
        // The tag names the back stack entry too, so popping by that name undoes this transaction.
        if (addToBackStack) transaction.addToBackStack(tag)
        // commit runs later, so hasFragment straight after it may still be false.
        transaction.commit()
    }

    /** Puts [fragment] in place of what the container shows. */
    @JvmStatic
    fun replaceFragment(fm: FragmentManager, containerId: Int, fragment: Fragment, tag: String, addToBackStack: Boolean) {
        // replace removes every fragment already in that container before adding this one.
        val transaction = fm.beginTransaction().replace(containerId, fragment, tag)
        if (addToBackStack) transaction.addToBackStack(tag)
        transaction.commit()
    }
}

fun FragmentManager.addFragment(containerViewId: Int, fragment: Fragment, fragmentName: String, addToBackStack: Boolean) =
    FragmentNavigator.addFragment(this, containerViewId, fragment, fragmentName, addToBackStack)

/** A fragment with [tag] is added. */
fun FragmentManager.hasFragment(tag: String): Boolean = findFragmentByTag(tag) != null

/** [fragment] is one of this manager's fragments. */
fun FragmentManager.containsFragment(fragment: Fragment): Boolean = fragments.contains(fragment)
