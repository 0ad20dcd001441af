/*
 * Lets the user choose how an alarm is dismissed (tap, shake or math) from a tabbed pager, and
 * returns that choice to the caller as result extras. onCreate reads the requested type, quantity
 * and level from the launching intent. It resets all three challenges to defaults, applies the
 * requested values only to the chosen type, and preselects that type's tab. The shared
 * DismissSettings view model holds the choice, and its changes LiveData keeps the summary text
 * current. The save button, the default button and the back key each end in sendResult, which
 * finishes the activity.
 */
package welrara.com.alarmclock.Dismiss

import app.di2.MobileAdsInitializer
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import app.base.ThemedActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.material.tabs.TabLayout
import welrara.com.alarmclock.R
import welrara.com.alarmclock.databinding.ActivityDismissBinding
import logging.Logger
import app.dismiss.AlarmDefaultType
import app.dismiss.Difficulty
import settings.DismissSettings
import app.dismiss.TapDismissFragment as FragmentDismissTap
import app.dismiss.ShakeDismissFragment as FragmentDismissShake
import app.dismiss.MathDismissFragment as FragmentDismissMath
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import pager.TabPagerAdapter as DismissPagerAdapter
import navigation.containsFragment
import navigation.hasFragment

class ActivityDismiss : ThemedActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }


    @JvmField
    var tapFragment: FragmentDismissTap? = null

    @JvmField
    var shakeFragment: FragmentDismissShake? = null
    @JvmField
    var mathFragment: FragmentDismissMath? = null
    /**
     * Read from string resources in onCreate and used both as tab titles and as keys for fragments
     * in the saved-state bundle; reading them before onCreate throws because they are lateinit.
     */
    lateinit var TAP_FRAGMENT_ID: String
    lateinit var MATH_FRAGMENT_ID: String
    lateinit var SHAKE_FRAGMENT_ID: String

    /**
     * Set in onCreate; every later use asserts non-null with !!, so it is only valid from onCreate
     * onward.
     */
    @JvmField
    var binding: ActivityDismissBinding? = null

    @JvmField
    val mobileAdsInitializer: MobileAdsInitializer = get()

    val settings by
    viewModel<DismissSettings>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflated = ActivityDismissBinding.inflate(layoutInflater)
        binding = inflated
        setContentView(inflated.root)
        TAP_FRAGMENT_ID = getString(R.string.TAP_ON_BUTTON)
        MATH_FRAGMENT_ID = getString(R.string.SOLVE_MATH)
        SHAKE_FRAGMENT_ID = getString(R.string.SHAKE_PHONE)


        // The summary text kept here is what sendResult later copies into the DISMISS_TEXT extra.
        settings.changes.observe(this) { data ->
            binding!!.dismissSelectedText.text = data.text
        }
        binding!!.saveButton.setOnClickListener { sendResult() }

        // Switches to DEFAULT before sending, so the result carries quantity -1 and level EASY
        // regardless of the tab being shown.
        binding!!.defaultButton.setOnClickListener {
            settings.dismissType = AlarmDefaultType.DEFAULT
            settings.refresh()
            sendResult()
        }

        // On recreation, instances saved by onSaveInstanceState under the same keys are reused, so
        // the pager gets back the attached fragments instead of new copies.
        if (savedInstanceState != null) {
            if (supportFragmentManager.hasFragment(TAP_FRAGMENT_ID))
                tapFragment =
                    supportFragmentManager.getFragment(savedInstanceState, TAP_FRAGMENT_ID) as FragmentDismissTap
            if (supportFragmentManager.hasFragment(SHAKE_FRAGMENT_ID))
                shakeFragment =
                    supportFragmentManager.getFragment(savedInstanceState, SHAKE_FRAGMENT_ID) as FragmentDismissShake
            if (supportFragmentManager.hasFragment(MATH_FRAGMENT_ID))
                mathFragment =
                    supportFragmentManager.getFragment(savedInstanceState, MATH_FRAGMENT_ID) as FragmentDismissMath
        }
        // Any fragment not restored gets a fresh instance, so all three tabs always have a page.
        if (tapFragment == null)
            tapFragment = FragmentDismissTap()
        if (shakeFragment == null)
            shakeFragment = FragmentDismissShake()
        if (mathFragment == null)
            mathFragment = FragmentDismissMath()

        // Create an adapter that knows which fragment should be shown on each page
        val adapter = DismissPagerAdapter(supportFragmentManager)

        // Add fragments in the same order in which they are shown in the ViewPager.
        adapter.addTab(tapFragment!!, TAP_FRAGMENT_ID)
        // The order tap, shake, math fixes tab positions 0, 1 and 2, which the preselection below
        // relies on.
        adapter.addTab(shakeFragment!!, SHAKE_FRAGMENT_ID)
        adapter.addTab(mathFragment!!, MATH_FRAGMENT_ID)


        binding!!.dismissContainer.adapter = adapter

        // With three pages, a limit of 3 keeps every challenge page alive while the user switches
        // tabs.
        binding!!.dismissContainer.offscreenPageLimit = 3

        // Connecting viewPager with tabs
        binding!!.dismissTabLayout.setupWithViewPager(binding!!.dismissContainer)


// On pager selection change changes behaviours of tabs. By default page titles are not visible.
// Title is shown only for active page.
        binding!!.dismissTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Only the selected tab shows a title; the pager follows the tab position.
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding!!.dismissContainer.currentItem = tab.position
                tab.setText(adapter.getPageTitle(tab.position))
            }

            // Clearing the text here pairs with setting it in onTabSelected, so at most one title
            // is visible at a time.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.text = ""
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        val intent = intent
        // A missing or unrecognised value leaves the type as DEFAULT; matching is case-sensitive,
        // so the math value must be exactly "Math".
        val type = intent.getStringExtra("DISMISS_TYPE_KEY")
        var dismissType: AlarmDefaultType = AlarmDefaultType.DEFAULT
        when (type) {
            "TAP" -> dismissType = AlarmDefaultType.TAP
            "SHAKE" -> dismissType = AlarmDefaultType.SHAKE
            "Math" -> dismissType = AlarmDefaultType.Math
            "DEFAULT" -> dismissType = AlarmDefaultType.DEFAULT
        }

        // Missing quantity reads as 0.
        var quantity = intent.getIntExtra("DISMISS_QUANTITY_KEY", 0)
        val levelText = intent.getStringExtra("DISMISS_LEVEL_KEY")
        var level: Difficulty

        // A missing or unknown level falls back to EASY.
        level = when (levelText) {
            "EASY" -> Difficulty.EASY
            "MEDIUM" -> Difficulty.MEDIUM
            "HARD" -> Difficulty.HARD
            else -> Difficulty.EASY
        }
        Logger.log("savedInstanceState $intent")
        Logger.log("dismissType $dismissType quantity $quantity level $level ")

        settings.dismissType = (dismissType)

        // Every challenge starts from defaults (tap 1, math 1, shake 5, all EASY); the block below
        // overrides only the chosen type. For example, TAP with quantity 3 and HARD gives tap
        // 3/HARD, shake 5/EASY, math 1/EASY, and selects tab 0.
        settings.tapQuantity = 1
        settings.tapLevel = (Difficulty.EASY)
        settings.mathQuantity = 1
        settings.mathLevel = (Difficulty.EASY)
        settings.shakeQuantity = (5)
        settings.shakeLevel = (Difficulty.EASY)

        // Apply the requested values to the chosen type and preselect its tab
        when (dismissType) {
            // DEFAULT keeps all defaults and selects no tab here.
            AlarmDefaultType.DEFAULT -> {
            }

            AlarmDefaultType.TAP -> {
                settings.tapQuantity = (quantity)
                settings.tapLevel = level
                binding!!.dismissTabLayout.getTabAt(0)?.select()
            }

            AlarmDefaultType.SHAKE -> {
                settings.shakeQuantity = (quantity)
                settings.shakeLevel = level
                binding!!.dismissTabLayout.getTabAt(1)?.select()

            }

            AlarmDefaultType.Math -> {
                settings.mathQuantity = (quantity)
                settings.mathLevel = level
                binding!!.dismissTabLayout.getTabAt(2)?.select()

            }
        }
        // Called once after all fields are set, so the settings see the final combination.
        settings.refresh()

        // Ads are set up only when the remote config flag is true.
        if (FirebaseRemoteConfig.getInstance().getBoolean("is_extra_ads_enabled"))
            mobileAdsInitializer.initialize(this, binding!!.adView, ActivityDismiss::class.java.name)


    }

    /**
     * Back is treated like saving: sendResult sets RESULT_OK and finishes, and the key is reported
     * as not handled; every other key uses the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK)
            sendResult()
        else return super.onKeyDown(keyCode, event)
        return false
    }

    /**
     * Packs the extras for whichever type the settings currently hold, so the result reflects the
     * last change from any tab or button.
     */
    fun sendResult() {
        val result = Intent()

        when (settings.dismissType) {
            // DEFAULT reports a fixed level EASY and quantity -1 instead of any stored values.
            AlarmDefaultType.DEFAULT -> {
                result.putExtra("DISMISS_TYPE", AlarmDefaultType.DEFAULT)
                result.putExtra("DISMISS_LEVEL", Difficulty.EASY)
                result.putExtra("DISMISS_QUANTITY", -1)
            }

            AlarmDefaultType.TAP -> {
                result.putExtra("DISMISS_TYPE", AlarmDefaultType.TAP)
                result.putExtra("DISMISS_QUANTITY", settings.tapQuantity)
                result.putExtra("DISMISS_LEVEL", settings.tapLevel)
            }

            AlarmDefaultType.SHAKE -> {
                result.putExtra("DISMISS_TYPE", AlarmDefaultType.SHAKE)
                result.putExtra("DISMISS_QUANTITY", settings.shakeQuantity)
                result.putExtra("DISMISS_LEVEL", settings.shakeLevel)
            }

            AlarmDefaultType.Math -> {
                result.putExtra("DISMISS_TYPE", AlarmDefaultType.Math)
                result.putExtra("DISMISS_LEVEL", settings.mathLevel)
                result.putExtra("DISMISS_QUANTITY", settings.mathQuantity)
            }
        }

        // The summary text is sent alongside the structured extras.
        result.putExtra("DISMISS_TEXT", binding!!.dismissSelectedText.text)
        setResult(RESULT_OK, result)
        finish()
    }

    /**
     * Only fragments currently held by the fragment manager are stored, under the same keys
     * onCreate uses to restore them.
     */
    override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)
        if (tapFragment != null && supportFragmentManager.containsFragment(tapFragment!!))
            supportFragmentManager.putFragment(outState, TAP_FRAGMENT_ID, tapFragment!!)
        if (mathFragment != null && supportFragmentManager.containsFragment(mathFragment!!))
            supportFragmentManager.putFragment(outState, MATH_FRAGMENT_ID, mathFragment!!)
        if (shakeFragment != null && supportFragmentManager.containsFragment(shakeFragment!!))
            supportFragmentManager.putFragment(outState, SHAKE_FRAGMENT_ID, shakeFragment!!)

    }

    /** Shows the challenge the settings now hold. */
    fun updateViews() {
        settings.refresh()
    }
}
