/*
 * Builds the theme picker from fragment_theme and requires nine child views, which it wraps in a
 * TenViewBinding. onViewCreated attaches a ThemeClickListener with indices 0 to 7 to the colour
 * and cancel buttons. It also sets the dark mode switch from preferences and attaches a
 * DarkModeSwitchListener. applyTheme saves the chosen theme name and recreates the activity so the
 * theme is reloaded. onCreateView must run before onViewCreated, because binding is dereferenced
 * with !!.
 */
package app.alarm.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import app.base.AppBaseFragment
import app.di2.PreferenceKeys
import binding.TenViewBinding
import welrara.com.alarmclock.R
import android.os.Bundle
import androidx.viewbinding.ViewBindings
import org.koin.android.ext.android.get

class ThemeFragment : AppBaseFragment() {
    companion object {
        const val INDEX_UNSET = 0
    }

    val preferences: PreferenceKeys = get<PreferenceKeys>()
    /**
     * Exposed to Java callers as a plain public field, without getter or setter.
     */
    @JvmField
    var binding: TenViewBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_theme, container, false)
        // Same check as every lookup below: a missing view throws NullPointerException naming its
        // resource, so an incomplete layout fails during inflation.
        val themeBlue = ViewBindings.findChildViewById<View>(view, R.id.themeBlue) as Button?
        if (themeBlue == null) {
            val missingId: Int = R.id.themeBlue
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(missingId)}")
        }
        val themeCancel = ViewBindings.findChildViewById<View>(view, R.id.themeCancel) as Button?
        if (themeCancel == null) {
            val missingId: Int = R.id.themeCancel
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(missingId)}")
        }
        val themeDarkMode = ViewBindings.findChildViewById<View>(view, R.id.themeDarkMode) as SwitchCompat?
        if (themeDarkMode == null) {
            val missingId: Int = R.id.themeDarkMode
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(missingId)}")
        }
        val themeGreen = ViewBindings.findChildViewById<View>(view, R.id.themeGreen) as Button?
        if (themeGreen == null) {
            val missingId: Int = R.id.themeGreen
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(missingId)}")
        }
        val themeOrgan = ViewBindings.findChildViewById<View>(view, R.id.themeOrgan) as Button?
        if (themeOrgan == null) {
            val missingId: Int = R.id.themeOrgan
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(missingId)}")
        }
        val themePink = ViewBindings.findChildViewById<View>(view, R.id.themePink) as Button?
        if (themePink == null) {
            val missingId: Int = R.id.themePink
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(missingId)}")
        }
        val themePurple = ViewBindings.findChildViewById<View>(view, R.id.themePurple) as Button?
        if (themePurple == null) {
            val missingId: Int = R.id.themePurple
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(missingId)}")
        }
        val themeRed = ViewBindings.findChildViewById<View>(view, R.id.themeRed) as Button?
        if (themeRed == null) {
            val missingId: Int = R.id.themeRed
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(missingId)}")
        }
        val themeYellow = ViewBindings.findChildViewById<View>(view, R.id.themeYellow) as Button?
        if (themeYellow == null) {
            val missingId: Int = R.id.themeYellow
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(missingId)}")
        }

        // Views are passed in alphabetical order of their ids; onViewCreated reads them back
        // through the binding's properties.
        binding = TenViewBinding(
            view as LinearLayout,
            themeBlue,
            themeCancel,
            themeDarkMode,
            themeGreen,
            themeOrgan,
            themePink,
            themePurple,
            themeRed,
            themeYellow
        )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listener indices run 0 to 7 in this order, Cancel last.
        val pink:Button=binding!!.S as Button
        pink.setOnClickListener(ThemeClickListener(this, 0))
        val blue:Button=binding!!.N as Button
        blue.setOnClickListener(ThemeClickListener(this, 1))
        val green:Button=binding!!.Q as Button
        green.setOnClickListener(ThemeClickListener(this, 2))
        val yellow:Button=binding!!.V as Button
        yellow.setOnClickListener(ThemeClickListener(this, 3))
        val purple:Button=binding!!.T as Button
        purple.setOnClickListener (ThemeClickListener(this, 4))
        val red:Button=binding!!.U as Button
        red.setOnClickListener (ThemeClickListener(this, 5))
        val organ:Button=binding!!.R as Button
        organ.setOnClickListener (ThemeClickListener(this, 6))
        val cancel:Button=binding!!.O as Button
        cancel.setOnClickListener (ThemeClickListener(this, 7))

        // The switch must be a SwitchCompat for this cast to succeed.
        val darkModeSwitch:SwitchCompat=binding!!.P as SwitchCompat
        val prefs = preferences
        // An unset darkModeKey reads as false, so dark mode starts off. The switch state is set
        // before its listener is attached, so restoring the saved value does not fire
        // DarkModeSwitchListener.
        darkModeSwitch.isChecked = prefs.preferences.getBoolean(prefs.darkModeKey, false)
        //function on change of checkbox state
        darkModeSwitch.setOnCheckedChangeListener (DarkModeSwitchListener(1,this))
    }
    /**
     * Called with the name to store under appThemeNameKey; the stored value takes effect only
     * after the activity is recreated.
     */
    fun applyTheme(themeName: String) {
        val prefs = preferences
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the recreated activity reads the new name even if the disk write has not finished.
        prefs.preferences.edit().putString(prefs.appThemeNameKey, themeName).apply()
        // Destroys and rebuilds the activity and its fragments, including this one, so every
        // screen is rebuilt and reads the stored theme.
        requireActivity().recreate()
    }
}
