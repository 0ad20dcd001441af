/*
 * Holds the challenge choice in mutable fields. The picker's pages write these fields directly and
 * read them back through delegating aliases. The whole object is then published through a
 * LiveData. A field change alone publishes nothing, so pages must set fields first and call save
 * or refresh afterwards. The Java-visible fields and the Kotlin aliases share one storage, so
 * writing tapQuantity changes tapCount and the reverse.
 */
package settings

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di2.AppSettings
import app.di2.Sensors
import app.dismiss.AlarmDefaultType
import app.dismiss.Difficulty
import app.dismiss.DismissLabels

/**
 * The challenge being picked in the dismiss-challenge screen, shared by its pages: the type, and
 * a count and level per type. [changes] gets these settings again, with their summary [text],
 * on each [save].
 */
class DismissSettings(val appSettings: AppSettings, val context: Context, val labels: DismissLabels) : ViewModel() {

    @JvmField
    var dismissType: AlarmDefaultType = AlarmDefaultType.DEFAULT

    @JvmField
    var tapCount = 1

    @JvmField
    var tapDifficulty = Difficulty.EASY

    @JvmField
    var shakeCount = 5

    @JvmField
    var shakeDifficulty = Difficulty.EASY

    @JvmField
    var mathCount = 1

    @JvmField
    var mathDifficulty = Difficulty.EASY

    @JvmField
    val sensors = Sensors(context)

    val changes = MutableLiveData<DismissSettings>()

    /**
     * Each alias delegates to the property reference, so it reads and writes the field itself and
     * keeps no copy.
     */
    var tapQuantity by ::tapCount
    var tapLevel by ::tapDifficulty
    var shakeQuantity by ::shakeCount
    var shakeLevel by ::shakeDifficulty
    var mathQuantity by ::mathCount
    var mathLevel by ::mathDifficulty

    /** The chosen challenge in words, e.g. "Solve 3 hard questions". */
    val text: String
        get() = when (dismissType) {
            AlarmDefaultType.DEFAULT -> labels.defaultText
            AlarmDefaultType.TAP -> labels.formatStepLabel(tapCount)
            AlarmDefaultType.SHAKE -> labels.formatShakeLabel(shakeDifficulty, shakeCount)
            AlarmDefaultType.Math -> labels.formatMathLabel(mathDifficulty, mathCount)
        }

    fun setDismissType(type: AlarmDefaultType) {
        dismissType = type
    }

    fun save() {
        // LiveData.setValue must run on the main thread. Setting the same instance again still
        // notifies observers each time.
        changes.value = this
    }

    fun refresh() = save()
}
