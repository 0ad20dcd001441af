/*
 * Lets the user choose an alarm sound. onCreate builds the view binding by looking up every
 * required view, then fills a pager with a music tab followed by one tab per ringtone type from
 * RingtoneViewModel. Buttons, the vibration switch, the volume seek bar, the search box and the
 * progress bar get listener classes, and LiveData from both view models is observed. A banner ad
 * loads only when remote config enables it. Both lifecycle resume and pause hide the progress
 * overlay and make the window touchable again; pause also stops preview playback on the player's
 * coroutine scope.
 */
package welrara.com.alarmclock.SelectRingTone

import app.di2.MobileAdsInitializer
import alarm.ui.SeekBarListener
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.base.ThemedActivity
import com.google.android.gms.ads.AdView
import welrara.com.alarmclock.databinding.ActivitySelectRingtoneBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import org.koin.android.ext.android.get
import welrara.com.alarmclock.R
import logging.Logger
import pager.TabPagerAdapter
import app.alarm.support.MediaPlayerHolder
import app.alarm.support.StopPlaybackTask
import ringtone.RingtoneEmptyCheck
import ringtone.RingtoneViewModel
import ringtone.RingtoneVolumeViewModel as VolumeViewModel
import switches.SwitchListener
import app.list.ActionClickListener
import app.list.PlaybackStateObserver
import app.list.ProgressTouchListener
import app.list.SessionListFragment
import app.list.SessionListViewModelFragment
import alarm.dismiss.ActivityViewModelLoader as ViewModelLoader

class SelectRingToneActivity : ThemedActivity() {
    /**
     * Set only in onCreate; every later use dereferences it with !!, so any method that touches it
     * relies on onCreate having run first.
     */
    @JvmField
    var binding: ActivitySelectRingtoneBinding? = null
    private lateinit var adapter: TabPagerAdapter
    /**
     * Created with the activity and always added as the first tab.
     */
    val localMusicFragment = SessionListFragment()
    /**
     * Resolved without locking on the first getVolumeViewModel call. The loader's second argument
     * is 5 here and 6 for the ringtone model, so each lazy resolves its own model.
     */
    private val volumeViewModel = lazy(LazyThreadSafetyMode.NONE, ViewModelLoader(this, 5))
    private val ringtoneViewModel = lazy(LazyThreadSafetyMode.NONE, ViewModelLoader(this, 6))
    /**
     * The preview player and ad initializer are resolved from Koin when the activity is
     * constructed.
     */
    private val previewPlayer: MediaPlayerHolder = get()
    private val adLoader: MobileAdsInitializer = get()

    /**
     * The cast throws ClassCastException if the loader produces a different type.
     */
    fun getRingtoneViewModel(): RingtoneViewModel {
        return ringtoneViewModel.value as RingtoneViewModel
    }

    fun getVolumeViewModel(): VolumeViewModel {
        return volumeViewModel.value as VolumeViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout
        val view = layoutInflater.inflate(R.layout.activity_select_ringtone, null, false)

        // every bound view is required; the first missing one aborts with its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // findChildViewById searches the inflated tree by id. A view of the wrong class fails the
        // cast with ClassCastException instead of the missing-view exception.
        val adView = ViewBindings.findChildViewById<View>(view, R.id.adView) as AdView?
            ?: throw missingView(R.id.adView)
        val musicPager = ViewBindings.findChildViewById<View>(view, R.id.addMusicContainer) as ViewPager?
            ?: throw missingView(R.id.addMusicContainer)
        val musicTabLayout = ViewBindings.findChildViewById<View>(view, R.id.addMusicTabLayout) as TabLayout?
            ?: throw missingView(R.id.addMusicTabLayout)
        val cancelButton = ViewBindings.findChildViewById<View>(view, R.id.cancelButton) as Button?
            ?: throw missingView(R.id.cancelButton)
        val linearLayout2 = ViewBindings.findChildViewById<View>(view, R.id.linearLayout2) as LinearLayout?
            ?: throw missingView(R.id.linearLayout2)
        val linearLayout3 = ViewBindings.findChildViewById<View>(view, R.id.linearLayout3) as LinearLayout?
            ?: throw missingView(R.id.linearLayout3)
        val okButton = ViewBindings.findChildViewById<View>(view, R.id.okButton) as Button?
            ?: throw missingView(R.id.okButton)
        val searchText = ViewBindings.findChildViewById<View>(view, R.id.selectMusicSearch) as AppCompatEditText?
            ?: throw missingView(R.id.selectMusicSearch)
        val ringtoneLayout1 = ViewBindings.findChildViewById<View>(view, R.id.selectRingtoneL1) as LinearLayout?
            ?: throw missingView(R.id.selectRingtoneL1)
        val ringtoneLayout2 = ViewBindings.findChildViewById<View>(view, R.id.selectRingtoneL2) as LinearLayout?
            ?: throw missingView(R.id.selectRingtoneL2)
        val ringtoneText = ViewBindings.findChildViewById<View>(view, R.id.selectRingtoneTv) as TextView?
            ?: throw missingView(R.id.selectRingtoneTv)
        val progressBar = ViewBindings.findChildViewById<View>(view, R.id.updateMusicProgressBar) as ProgressBar?
            ?: throw missingView(R.id.updateMusicProgressBar)
        val progressText = ViewBindings.findChildViewById<View>(view, R.id.updateMusicTV) as AppCompatTextView?
            ?: throw missingView(R.id.updateMusicTV)
        val updateButton = ViewBindings.findChildViewById<View>(view, R.id.updateRingtone) as ImageButton?
            ?: throw missingView(R.id.updateRingtone)
        val vibrationSwitch = ViewBindings.findChildViewById<View>(view, R.id.vibrationButton) as Switch?
            ?: throw missingView(R.id.vibrationButton)
        val volumeSeekBar = ViewBindings.findChildViewById<View>(view, R.id.volumeSeekbar) as AppCompatSeekBar?
            ?: throw missingView(R.id.volumeSeekbar)

        // The inflated layout's root must be a ConstraintLayout, or this cast throws.
        val rootLayout = view as ConstraintLayout
        // The constructor arguments are positional: the root comes first, then the views in the
        // order they were looked up above.
        binding = ActivitySelectRingtoneBinding(rootLayout, adView, musicPager, musicTabLayout,
            cancelButton, linearLayout2, linearLayout3, okButton, searchText,
            ringtoneLayout1, ringtoneLayout2, ringtoneText, progressBar, progressText,
            updateButton, vibrationSwitch, volumeSeekBar)

        // Set the content view to the root view of the binding
        setContentView(rootLayout)
        val fragmentManager = supportFragmentManager

        // Tab order is Music at index 0, then one tab per entry of ringtoneTypes. ringtoneNames is
        // read at the same index, so it needs at least as many entries. For example, types [1, 4]
        // with names ["A", "B"] give the tabs Music, A (selectedPosition 1) and B
        // (selectedPosition 4).
        adapter = TabPagerAdapter(fragmentManager).apply {
            addTab(localMusicFragment, getString(R.string.Music))

            // add ringtone tabs
            getRingtoneViewModel().let { vm ->
                for (i in vm.ringtoneTypes.indices) {
                    // Casting to Number accepts any boxed numeric type before converting it to
                    // Int.
                    val selectedType = (vm.ringtoneTypes[i] as Number).toInt()
                    val tabName = vm.ringtoneNames[i] as String

                    val tabContent = SessionListViewModelFragment()
                    // selectedPosition is set before the fragment is handed to the adapter.
                    tabContent.selectedPosition = selectedType
                    Logger.log("initSongType $selectedType")
                    addTab(tabContent, tabName)
                    Logger.log("---------type $selectedType tab $tabName---------")
                }
            }
        }


        (binding!!.c as ViewPager).adapter = adapter
        (binding!!.d as TabLayout).setupWithViewPager(binding!!.c as ViewPager)

        // The observer is bound to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        getVolumeViewModel().soundTitle.observe(this, PlaybackStateObserver(this, 0))

        (binding!!.e as Button).setOnClickListener(ActionClickListener(this, 0))
        (binding!!.h as Button).setOnClickListener(ActionClickListener(this, 1))

        // Inside apply, plain "this" is the volume view model, so the listeners receive the
        // activity through this@SelectRingToneActivity. vibration is copied from the switch before
        // its listener is attached. The seek bar's max is set before its progress because progress
        // is clamped to the range 0..max.
        getVolumeViewModel().apply {
            // vibration switch state
            vibration = (binding!!.p as Switch).isChecked
            (binding!!.p as Switch).setOnCheckedChangeListener(SwitchListener(2, this@SelectRingToneActivity))

            // Set volume seek bar
            (binding!!.q as AppCompatSeekBar).max = audioManager.getStreamMaxVolume(streamType) // define max volume
            (binding!!.q as AppCompatSeekBar).progress = audioManager.getStreamVolume(streamType) // define current volume
            (binding!!.q as AppCompatSeekBar).setOnSeekBarChangeListener(SeekBarListener(1, this@SelectRingToneActivity))
        }


        (binding!!.o as ImageButton).setOnClickListener(ActionClickListener(this, 2))

        // listen search edit text changed
        (this@SelectRingToneActivity.findViewById<View>(R.id.selectMusicSearch) as TextView)
            .addTextChangedListener(SearchTextWatcher(this, 1))

        (binding!!.m as ProgressBar).setOnTouchListener(ProgressTouchListener())
        (binding!!.m as ProgressBar).isClickable = true

        // Loading state is observed with the same observer class, using argument 1 instead of 0.
        getRingtoneViewModel().isLoading.observe(this, PlaybackStateObserver(this, 1))

        val viewModel = getRingtoneViewModel()
        // The empty check runs in a coroutine on the view model's scope, so onCreate does not wait
        // for it to finish.
        viewModel.scope.launch { RingtoneEmptyCheck(viewModel).check() }

        // loading ad banner
        if (FirebaseRemoteConfig.getInstance().getBoolean("is_extra_ads_enabled")) {

            // FirebaseRemoteConfig.getBoolean returns false for a key that has no fetched or
            // default value, so the banner stays unloaded until the flag is true.
            adLoader.initialize(this, binding!!.b as AdView, SelectRingToneActivity::class.java.name)
        }
    }

    /**
     * The playback stop is launched on the player's scope with its lock, so onPause returns before
     * playback has actually stopped.
     */
    override fun onPause() {
        super.onPause()
        hideProgress()
        val player = previewPlayer
        Logger.log("----onPause-----")
        val lock = player.lock
        val scope = player.scope.value as CoroutineScope
        val mediaPlayer = player.mediaPlayer
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = StopPlaybackTask(lock, mediaPlayer, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Hiding the progress again on resume restores touch input if the overlay was still showing.
     */
    override fun onResume() {
        super.onResume()
        hideProgress()
    }

    /**
     * Clearing FLAG_NOT_TOUCHABLE lets the window accept touches again and has no effect when the
     * flag is not set; because of the binding access, this must not run before onCreate.
     */
    fun hideProgress() {
        (binding!!.m as ProgressBar).visibility = View.GONE
        (binding!!.n as AppCompatTextView).visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
