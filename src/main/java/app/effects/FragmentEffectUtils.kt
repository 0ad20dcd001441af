/*
 * Holds stateless static helpers callable from Java: one applies a fragment view's final
 * visibility code with verbose FragmentManager logging, others build strings, turn int codes into
 * names for state, operation, visibility and time source, or throw on purpose. The rest fill a
 * map, combine a hash, pass nm1 and om1 values with an index into hm1.b, and create Compose state.
 * Each helper works only on its arguments.
 */
package app.effects

import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.ads.a40
import com.google.android.gms.internal.ads.ce0
import com.google.android.gms.internal.ads.e00
import com.google.android.gms.internal.ads.hm1
import com.google.android.gms.internal.ads.kt0
import com.google.android.gms.internal.ads.nm1
import com.google.android.gms.internal.ads.om1
import com.google.android.gms.internal.ads.ou

import runtime.Holder
import androidx.compose.runtime.SnapshotMutationPolicy
import runtime.Recorder

import lambdas.TriFunction

import java.util.HashMap

import androidx.compose.runtime.mutableStateOf

import values.LongValue

object FragmentEffectUtils {

    /**
     * Codes follow getVisibilityName: 1 removes the view from its parent, 2, 3 and 4 set VISIBLE,
     * GONE and INVISIBLE, 0 throws, and any other value does nothing.
     */
    @JvmStatic
    fun applyVisibilityChange(finalState: Int, requireView: View?) {
        when (finalState) {
            // Code 0 throws before the view is touched.
            0 -> throw NullPointerException()
            1 -> {
                // A view whose parent is not a ViewGroup is left in place; a null view throws on
                // the !! here.
                val container = requireView!!.parent as? ViewGroup
                if (container != null) {
                    // Level 2 is Log.VERBOSE, so the message appears only when verbose
                    // FragmentManager logging is on.
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v(
                            "FragmentManager",
                            "SpecialEffectsController: Removing view $requireView from container $container"
                        )
                    }
                    container.removeView(requireView)
                }
            }
            2 -> {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v(
                        "FragmentManager",
                        "SpecialEffectsController: Setting view $requireView to VISIBLE"
                    )
                }
                requireView!!.visibility = View.VISIBLE
            }
            3 -> {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v(
                        "FragmentManager",
                        "SpecialEffectsController: Setting view $requireView to GONE"
                    )
                }
                requireView!!.visibility = View.GONE
            }
            4 -> {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v(
                        "FragmentManager",
                        "SpecialEffectsController: Setting view $requireView to INVISIBLE"
                    )
                }
                requireView!!.visibility = View.INVISIBLE
            }
        }
    }

    @JvmStatic
    fun concatWithInt(s:String,i:Int,s1:String?):String  = StringBuilder(s).append(i).append(s1).toString()

    @JvmStatic
    fun concatWithLong(s:String,s1:Long)  = StringBuilder(s).append(s1).toString()

    @JvmStatic
    fun concatWithObject(s:String,obj :Fragment?,s1:String?):String  = StringBuilder(s).append(obj).append(s1).toString()

    @JvmStatic
    fun buildWithStrings(s:String,s1:String?,s2:String?):StringBuilder  = StringBuilder(s).append(s1).append(s2)

    @JvmStatic
    fun buildWithInt(s:String,i:Int,s1:String?):StringBuilder  = StringBuilder(s).append(i).append(s1)

    @JvmStatic
    fun appendIntAndChar(sb: StringBuilder,a:Int,b:Char): String {sb.append(a).append(b);return sb.toString()}

    @JvmStatic
    fun appendAndGet(view: RecyclerView, sb: StringBuilder): String  = sb.append(" $view, adapter:${view.adapter}, layout:${view.layoutManager}, context:${view.context}").toString()

    @JvmStatic
    fun appendTwoStrings(sb: StringBuilder,a:String?,b:String?): String {sb.append(a).append(b); return sb.toString()}

    /**
     * Get the name of the State value
     *
     * @return a String representing the State
     */
    @JvmStatic
    fun getStateName(state: Int): String =
        when (state) {
            // Unknown codes return the four-letter text "null", since null.toString() gives that
            // string, not a null reference.
            1 -> "IDLE"
            2 ->  "QUEUING"
            3 ->  "QUEUED"
            4 ->  "RUNNING"
            else -> null.toString()
        }

    /**
     * Get the name of the Operation value
     *
     * @return a String representing the Operation
     */
    @JvmStatic
    fun getOperationName(operation: Int): String =
        when (operation) {
            // Unknown codes likewise give the text "null".
            1 -> "NONE"
            2 -> "ADDING"
            3 -> "REMOVING"
             else -> null.toString()
        }

    /**
     * Get the name of the visibility value
     *
     * @return a String representing the visibility
     */
    @JvmStatic
    fun getVisibilityName(visibility: Int): String =
        when (visibility) {
            // Codes match those taken by applyVisibilityChange; unknown ones give the text "null".
            1 -> "REMOVED"
            2 -> "VISIBLE"
            3 -> "GONE"
            4 -> "INVISIBLE"
                else -> null.toString()
        }

    /**
     * Get the name of the given type value
     *
     * @return a String representing the type
     */
        @JvmStatic
    fun getTimeSourceName(type: Int): String {
            // Unlike the name lookups above, an unknown type throws instead of returning "null".
            return when (type) {
                1 -> "BASE"
                2 -> "REALTIME"
                else -> throw NullPointerException()
            }
        }

    /**
     * Maps codes 1 to 5 to one less than the code, e.g. 3 gives 2L; any other code throws.
     */
    @JvmStatic
    fun getMaxAllowable(type: Int): Long =
        when (type) {
            1 -> 0L
            2 -> 1L
            3 -> 2L
            4 -> 3L
            5 -> 4L
            else -> throw NullPointerException()
        }

    @JvmStatic
    fun throwClassCast(any: Any?) {
        // Throws whatever the argument is.
        throw ClassCastException()
    }

    @JvmStatic
    fun checkNull(any: Any?) {
        // Returns only for null and throws for any non-null argument.
        if(any != null) throw ClassCastException()
    }

    @JvmStatic
    fun reportError(str: String?, strprefix:String,tag: String?) {
        // The prefix goes first, e.g. prefix "err: " and str "x" give "err: x"; a null str appends
        // "null".
        kt0.e(tag, strprefix + str)
    }

    @JvmStatic
    fun invokeAndSetIndex(i: Int, sf: TriFunction, holder: Holder, info: Recorder, position: Int) {
        // The index is set only after invoke returns, so a throwing invoke leaves it unset.
        sf.invoke(holder, info, i)
        info.setIndex(position)
    }

    @JvmStatic
    fun putAllNamedInts(
        i1: Int,
        timeMap: HashMap<String?, Int?>,
        s1: String?,
        i2: Int,
        s2: String?,
        i3: Int,
        s3: String?,
        i4: Int,
        s4: String?
    ) {
        // Later puts overwrite earlier ones, so a repeated key keeps the last value, e.g. s1 equal
        // to s3 keeps i3.
        timeMap[s1] = i1
        timeMap[s2] = i2
        timeMap[s3] = i3
        timeMap[s4] = i4
    }

    @JvmStatic
    fun hashCombine(arg: Long, arg1:Int, arg2:Int):Int  = (arg.hashCode() + arg1) * arg2

    @JvmStatic
    fun wrapFutureWithCode(comp: nm1,index: Int):nm1 {return hm1.b(  e00(comp,index))}

    @JvmStatic
    fun wrapFutureWithCallback(star:nm1,sf: ce0,index: Int):nm1 = hm1.b(a40(star,sf,index))

    @JvmStatic
    fun combineFutures(star1 :nm1,star2:nm1,index: Int):nm1  = hm1.b(ou(star1,star2,index))

    /**
     * Builds the same e00 as wrapFutureWithCode and differs only in the argument's declared type.
     */
    @JvmStatic
    fun wrapFutureOf(comp: om1,index:Int):nm1  = hm1.b(
        e00(
            comp,
            index
        )
    )

    @JvmStatic
    fun createMutableFlow(initial: Long, scope: SnapshotMutationPolicy<LongValue>) = mutableStateOf(LongValue(initial), scope)
}
