/*
 * Picks the shake threshold from the alarm's dismiss level each time it is invoked.
 */
package initializers

import alarm.dismiss.ShakeViewModel
import app.dismiss.Difficulty

/**
 * Kind 4: how hard a shake must be for [viewModel]'s alarm, as the largest axis acceleration in
 * m/s². Every level lies above gravity (9.81), so a phone lying still never counts as shaken.
 */
class ThresholdInitializer(val kind: Int, val viewModel: ShakeViewModel) : () -> Float {
    /**
     * An exhaustive when with no else, so a new Difficulty value needs a branch here.
     */
    override fun invoke(): Float = when (viewModel.getAlarm().dismissLevel) {
        Difficulty.EASY -> 13f
        Difficulty.MEDIUM -> 17f
        Difficulty.HARD -> 22f
    }
}
