/*
 * Builds the settings screen from fragment_setting and requires five child views. It wraps those
 * views in a ShakeBinding and sets the 12/24-hour radio buttons from preferences, with listeners
 * that write changes back. onViewCreated then attaches ButtonClickListener to the cancel button
 * and the theme row. onCreateView must run first, because onViewCreated dereferences binding with
 * !!.
 */
package app.alarm.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TableRow
import app.base.AppBaseFragment
import app.di2.PreferenceKeys
import welrara.com.alarmclock.R
import android.os.Bundle
import androidx.viewbinding.ViewBindings
import org.koin.android.ext.android.get
import bindings.ShakeBinding

class SettingsFragment : AppBaseFragment() {
    companion object {
        const val INDEX_UNSET = 0
    }

    /**
     * Resolved from Koin when the fragment object is constructed, not when its view is created.
     */
    val preferences: PreferenceKeys = get<PreferenceKeys>()
    var binding: ShakeBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_setting, container, false)
        // Each lookup throws NullPointerException naming the missing resource, so a layout lacking
        // any required view fails during inflation rather than at a later click.
        val settingCancel = ViewBindings.findChildViewById<View>(view, R.id.settingCancel) as Button?
        if (settingCancel == null) {
            val missingId: Int = R.id.settingCancel
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(missingId)}")
        }

        val themeButton = ViewBindings.findChildViewById<View>(view, R.id.themeButton) as TableRow?
        if (themeButton == null) {
            val missingId: Int = R.id.themeButton
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(missingId)}")
        }
        val themeColor = ViewBindings.findChildViewById<View>(view, R.id.themeColor) as ImageView?
        if (themeColor == null) {
            val missingId: Int = R.id.themeColor
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(missingId)}")
        }
        val timeMode12Hour = ViewBindings.findChildViewById<View>(view, R.id.timeMode12Hour) as RadioButton?
        if (timeMode12Hour == null) {
            val missingId: Int = R.id.timeMode12Hour
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(missingId)}")
        }
        val timeMode24Hour = ViewBindings.findChildViewById<View>(view, R.id.timeMode24Hour) as RadioButton?
        if (timeMode24Hour == null) {
            val missingId: Int = R.id.timeMode24Hour
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(missingId)}")
        }

        // onViewCreated reads primaryView back as a Button and secondaryView as a TableRow, so
        // those casts depend on how ShakeBinding maps these arguments.
        binding = ShakeBinding(
            view as LinearLayout,
            settingCancel,
            themeButton,
            themeColor,
            timeMode12Hour,
            timeMode24Hour,
            10
        )
        //apply radio button state from preferences
        val mode12 = (binding!!.root as LinearLayout).findViewById<RadioButton>(R.id.timeMode12Hour)
        val mode24 = (binding!!.root as LinearLayout).findViewById<RadioButton>(R.id.timeMode24Hour)
        val prefs = preferences
        // An unset timeModeKey reads as true, so a fresh install shows 12-hour checked. The
        // checked state is set before the listeners below are attached, so this initial state
        // fires no listener.
        if (prefs.preferences.getBoolean(prefs.timeModeKey, true)) mode12.isChecked = true else mode24.isChecked = true
            //set listeners
        mode12.setOnCheckedChangeListener(PrefSwitchListener(prefs, 0))
        mode24.setOnCheckedChangeListener(PrefSwitchListener(prefs, 1))
        return binding!!.root as LinearLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val themeTableRow = binding!!.secondaryView as TableRow
        // Per ButtonClickListener, action 1 opens ThemeFragment and action 0 performs Back.
        themeTableRow.setOnClickListener(ButtonClickListener(this, 1))
        val cancelButton = binding!!.primaryView as Button
        cancelButton.setOnClickListener(ButtonClickListener(this, 0))
    }
}
