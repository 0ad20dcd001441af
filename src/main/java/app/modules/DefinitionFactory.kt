/*
 * Packs thirty behaviors into one two-argument function type, and the variant number given to the
 * constructor chooses which branch invoke runs. Variants 0 through 12 turn a value into a saveable
 * form for a Compose SaverScope, flattening it into primitives or lists and passing nested fields
 * to the savers on Savers. Variant 13 may skip a Session group, and variant 14 fails a pending
 * DataStore update. The remaining variants build objects for a Koin Scope and resolve their
 * dependencies with scope.get. Both arguments are untyped, so each branch casts them itself, and a
 * mismatched argument throws ClassCastException.
 */
package app.modules

import android.app.AlarmManager
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.compose.runtime.saveable.SaverScope
import alarm.dismiss.AlarmReceiverViewModel
import alarm.dismiss.AlarmViewModel
import alarm.dismiss.ShakeViewModel
import alarm.dismiss.TapViewModel
import app.alarm.add.AddAlarmViewModel
import app.alarm.AlarmDaoHolder
import app.alarm.RingtoneDao
import app.alarm.RingtoneStore
import app.alarm.scheduler.IdGenerator
import app.alarm.scheduler.AlarmManagerScheduler
import app.alarm.scheduler.AlarmScheduler
import app.alarm.support.MediaPlayerHolder
import app.alarm.support.AlarmHelper
import settings.AdSettings
import app.datastore.DataStoreMessage
import app.datastore.DataStoreUpdate
import app.di2.Sensors
import app.functions.Range
import app.functions.Size
import app.functions.Weight
import app.geometry.Offset
import app.gestures.Tap
import app.input.Selection
import app.input.Settings
import app.qualifiers.Qualifiers
import app.runtime.Session
import app.runtime.SessionImpl
import app.text.TextValue
import app.units.Dimension
import app.units.DimensionUnit
import di.Preferences
import kotlinx.coroutines.CompletableDeferred
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ringtone.RingtoneCacheViewModel
import ringtone.RingtoneTypeViewModel
import ringtone.RingtoneViewModel
import ringtone.RingtoneVolumeViewModel
import java.util.concurrent.CancellationException

/**
 * The behavior is fixed at construction by factoryVariant: values 0 through 28 select their own
 * branch, and every other value, including the 29 used in the companion, lands in the else branch
 * that builds RingtoneVolumeViewModel, so a new variant needs its own branch before that else or
 * it silently builds the wrong object.
 */
class DefinitionFactory(val factoryVariant: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Depending on the branch, p1 is the SaverScope, Session, DataStoreMessage or Koin Scope, and
     * p2 is the value to save, the flags Number, the failure cause, or the Koin parameters.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (factoryVariant) {
            0 -> {
                val saver = p1 as SaverScope
                // The text is saved as the plain result of value(), with no trace of the wrapper
                // kept.
                return (p2 as TextValue).value()
            }
            1 -> {
                val saver = p1 as SaverScope
                val offset = (p2 as Offset).packed
                // An unspecified offset is stored as a single false instead of a two-float list,
                // which keeps it apart from any real coordinate pair.
                return if (Offset.isEqual(offset, Offset.unspecified)) {
                    java.lang.Boolean.FALSE
                } else {
                    // For a specified offset, the packed value is split into its x and y parts,
                    // which are boxed as Floats in that order.
                    val dx = Offset.getDx(offset)
                    val dy = Offset.getDy(offset)
                    arrayListOf(
                        java.lang.Float.valueOf(dx),
                        java.lang.Float.valueOf(dy)
                    )
                }
            }
            2 -> {
                val saver = p1 as SaverScope
                val frame = p2 as Frame
                val widthValue = frame.width
                // The raw width is wrapped in Dimension first so that dimensionSaver receives the
                // type it saves; key and item go into the list unchanged, and the four slots are
                // fixed in the order key, item, width, range.
                val savedWidth = Savers.save(Dimension(widthValue), Savers.dimensionSaver, saver)
                val savedExtra = Savers.save(frame.range, Savers.rangeSaver, saver)
                return arrayListOf(
                    frame.key,
                    frame.item,
                    savedWidth,
                    savedExtra
                )
            }
            3 -> {
                val saver = p1 as SaverScope
                val selection = p2 as Selection
                // The settings value and the offset are wrapped in their Settings and Offset types
                // before they go to the matching savers with the same SaverScope, while extent is
                // stored unconverted in the third slot.
                val wrapped = Settings(selection.settings)
                val savedWrapped = Savers.save(wrapped, Savers.settingsSaver, saver)
                val offset = Offset(selection.offset)
                val savedOffset = Savers.save(offset, Savers.offsetSaver, saver)
                return arrayListOf(
                    savedWrapped,
                    savedOffset,
                    selection.extent
                )
            }
            4 -> {
                val saver = p1 as SaverScope
                val settings = p2 as DisplaySettings
                // Fields held as raw values (tab bar width, title spacing, line height extra, bar)
                // are wrapped in Settings or Dimension before saving, while fields that already
                // have their own type go straight to their dedicated saver.
                val tabBarWidth = Settings(settings.tabBarWidth())
                val tabBarWidthSaved = Savers.save(tabBarWidth, Savers.settingsSaver, saver)
                val titleSpacing = Dimension(settings.titleSpacing)
                val titleSpacingSaved = Savers.save(titleSpacing, Savers.dimensionSaver, saver)
                val lineHeightSaved = Savers.save(settings.lineHeight, Savers.lineHeightSaver, saver)
                // The two booleans and fontOffset are put into the list unconverted.
                val includeFontPadding = settings.includeFontPadding
                val useLineHeight = settings.useLineHeight
                // Fixed placeholder stored in this slot instead of a saved value.
                val placeholder = -1
                val fontOffset = settings.fontOffset
                val lineHeightExtra = Dimension(settings.lineHeightExtra)
                val lineHeightExtraSaved = Savers.save(lineHeightExtra, Savers.dimensionSaver, saver)
                val letterSpacingSaved = Savers.save(settings.letterSpacing, Savers.letterSpacingSaver, saver)
                val savedItemWidth = Savers.save(
                    settings.itemWidth,
                    Savers.itemWidthSaver,
                    saver
                )
                val leadingSaved = Savers.save(settings.leading, Savers.leadingSaver, saver)
                val bar = Settings(settings.bar)
                val barSaved = Savers.save(bar, Savers.settingsSaver, saver)
                val textStyleSaved = Savers.save(settings.textStyle, Savers.textStyleSaver, saver)
                val styleFlag = settings.styleFlag
                val styleFlagSaved = Savers.save(styleFlag, Savers.styleFlagSaver, saver)
                // The list has fourteen slots in a fixed order, and a position is the only record
                // of which field it holds, so inserting or reordering entries shifts the saved
                // layout of every later slot.
                return arrayListOf(
                    tabBarWidthSaved,
                    titleSpacingSaved,
                    lineHeightSaved,
                    includeFontPadding,
                    useLineHeight,
                    placeholder,
                    fontOffset,
                    lineHeightExtraSaved,
                    letterSpacingSaved,
                    savedItemWidth,
                    leadingSaved,
                    barSaved,
                    textStyleSaved,
                    styleFlagSaved
                )
            }
            5 -> {
                val saver = p1 as SaverScope
                // Weight is saved as its bare value.
                return (p2 as Weight).value
            }
            6 -> {
                val saver = p1 as SaverScope
                val size = p2 as Size
                // Width comes first and height second, both boxed as Floats.
                return arrayListOf(
                    java.lang.Float.valueOf(size.width),
                    java.lang.Float.valueOf(size.height)
                )
            }
            7 -> {
                val saver = p1 as SaverScope
                val savers = p2 as Range
                // Both ends go through dimensionSaver, so the result is a two-entry list of
                // whatever that saver produces, with start first.
                val start = Dimension(savers.start)
                val startSaved = Savers.save(start, Savers.dimensionSaver, saver)
                val end = Dimension(savers.end)
                val endSaved = Savers.save(end, Savers.dimensionSaver, saver)
                return arrayListOf(startSaved, endSaved)
            }
            8 -> {
                val saver = p1 as SaverScope
                val pair = (p2 as Pair).packed
                // The high 32 bits of the packed Long form the first number; for example, packed =
                // (3 shl 32) or 5 gives first = 3, and the second number comes from Pair.secondOf.
                val first = Integer.valueOf((pair shr 32).toInt())
                return arrayListOf(
                    first,
                    Integer.valueOf(Pair.secondOf(pair))
                )
            }
            9 -> {
                val saver = p1 as SaverScope
                val pair = p2 as Dimension
                val value = pair.packed
                // The packed dimension is split into its amount and its unit, the unit is wrapped
                // in DimensionUnit, and the two are stored amount first.
                val unitValue = Dimension.amountOf(value)
                val unit = DimensionUnit(Dimension.unitOf(value))
                return arrayListOf(unitValue, unit)
            }
            10 -> {
                val saver = p1 as SaverScope
                // Stored as the bare value with no wrapping.
                return (p2 as LabelValue).value
            }
            11 -> {
                val saver = p1 as SaverScope
                val aliasHolder = p2 as BoolValue
                // Stored as the bare value with no wrapping, like the label case above.
                return aliasHolder.value
            }
            12 -> {
                val saver = p1 as SaverScope
                val tap = p2 as Tap
                val point = tap.point
                // The point goes through pointSaver, and the span is wrapped in Pair so that
                // pairSaver can save it, giving a list of point then span.
                val savedPoint = Savers.save(point, Savers.pointSaver, saver)
                val other = Pair(tap.span)
                val savedOther = Savers.save(other, Savers.pairSaver, saver)
                return arrayListOf(savedPoint, savedOther)
            }
            13 -> {
                val composer = p1 as Session
                // The flags Number is masked with 11, and the skip path is considered only when
                // the result is exactly 2: flags 2 or 6 qualify, while 3 (masked to 3) or 10
                // (masked to 10) do not.
                if (((p2 as Number).toInt() and 11) == 2) {
                    val impl = composer as SessionImpl
                    // Even then, the group end is jumped to only while the session reports
                    // skipping; otherwise nothing happens and the branch just returns Unit.
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                    }
                }
                return Unit
            }
            14 -> {
                val message = p1 as DataStoreMessage
                val throwable = p2 as Throwable?
                if (message is DataStoreUpdate) {
                    // A null cause is replaced by a CancellationException so that the deferred
                    // always completes exceptionally; if it were left uncompleted, any coroutine
                    // awaiting it would stay suspended.
                    val error = throwable ?: CancellationException(
                        "DataStore scope was cancelled before updateData could complete"
                    )
                    val deferred = message.deferred as CompletableDeferred<*>
                    deferred.completeExceptionally(error)
                }
                return Unit
            }
            15 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Each Koin branch resolves its dependencies from the scope by type, and only the
                // ringtone type branch reads anything from the ParametersHolder.
                val daoHolder = scope.get<AlarmDaoHolder>()
                val prefs = scope.get<Preferences>()
                val alarmScheduler = scope.get<AlarmScheduler>()
                return AlarmReceiverViewModel(daoHolder, prefs, alarmScheduler)
            }
            16 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                val p1Preferences = scope.get<Preferences>()
                val alarmScheduler = scope.get<AlarmScheduler>()
                val context = scope.get<Context>()
                val audioManager = scope.get<AudioManager>()
                val mediaPlayer = scope.get<MediaPlayer>()
                val qualifier = Qualifiers.unnamed()
                val audioDelayMillis = scope.get<Int>(qualifier)
                return AlarmViewModel(
                    p1Preferences,
                    alarmScheduler,
                    context,
                    audioManager,
                    mediaPlayer
                )
            }
            17 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                val p1Preferences = scope.get<Preferences>()
                val alarmScheduler = scope.get<AlarmScheduler>()
                val context = scope.get<Context>()
                val sensors = scope.get<Sensors>()
                val audioManager = scope.get<AudioManager>()
                val mediaPlayer = scope.get<MediaPlayer>()
                val qualifier = Qualifiers.unnamed()
                // The Int is looked up under the qualifier from Qualifiers.unnamed(), so it
                // matches only an Int definition registered with that same qualifier, and Koin's
                // get throws if there is none.
                val audioDelayMillis = scope.get<Int>(qualifier)
                return ShakeViewModel(
                    p1Preferences,
                    alarmScheduler,
                    context,
                    sensors,
                    audioManager,
                    mediaPlayer,
                    audioDelayMillis
                )
            }
            18 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                val p1Preferences = scope.get<Preferences>()
                val alarmScheduler = scope.get<AlarmScheduler>()
                val context = scope.get<Context>()
                val audioManager = scope.get<AudioManager>()
                val mediaPlayer = scope.get<MediaPlayer>()
                val qualifier = Qualifiers.unnamed()
                val audioDelayMillis = scope.get<Int>(qualifier)
                return TapViewModel(
                    p1Preferences,
                    alarmScheduler,
                    context,
                    audioManager,
                    mediaPlayer,
                    audioDelayMillis
                )
            }
            19 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // The scheduler wraps the platform AlarmManager resolved from the scope.
                val alarmManager = scope.get<AlarmManager>()
                return AlarmManagerScheduler(alarmManager)
            }
            20 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // A new object is built on each call, with nothing resolved from the scope.
                return IdGenerator()
            }
            21 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                return hd.f0_2.a
            }
            22 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // A new Preferences is built on each call, with nothing resolved from the scope.
                return Preferences()
            }
            23 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                val mediaPlayer = scope.get<MediaPlayer>()
                val preferences = scope.get<Preferences>()
                // The holder is handed the MediaPlayer and Preferences that the scope resolves,
                // rather than creating its own.
                return MediaPlayerHolder(mediaPlayer, preferences)
            }
            24 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // A new AdSettings is built on each call, with nothing resolved from the scope.
                return AdSettings()
            }
            25 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // The stream type is taken from the caller's parameters by destructuring, so this
                // definition must be requested with an Int as its first parameter, and a missing
                // or non-Int first parameter makes the resolution fail.
                val (audioStreamType: Int) = params
                val ringtoneDao = scope.get<RingtoneDao>()
                val preferences = scope.get<Preferences>()
                return RingtoneTypeViewModel(audioStreamType, ringtoneDao, preferences)
            }
            26 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                val daoHolder = scope.get<AlarmDaoHolder>()
                val alarmScheduler = scope.get<AlarmScheduler>()
                val context = scope.get<Context>()
                val preferences = scope.get<Preferences>()
                val helper = scope.get<AlarmHelper>()
                val audioManager = scope.get<AudioManager>()
                val qualifier = Qualifiers.unnamed()
                val audioDelayMillis = scope.get<Int>(qualifier)
                return AddAlarmViewModel(
                    daoHolder,
                    alarmScheduler,
                    context,
                    preferences,
                    helper,
                    audioManager,
                    audioDelayMillis
                )
            }
            27 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                val ringtoneStore = scope.get<RingtoneStore>()
                val preferences = scope.get<Preferences>()
                return RingtoneCacheViewModel(ringtoneStore, preferences)
            }
            28 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                val context = scope.get<Context>()
                val ringtoneDao = scope.get<RingtoneDao>()
                val ringtoneStore = scope.get<RingtoneStore>()
                val preferences = scope.get<Preferences>()
                return RingtoneViewModel(
                    context,
                    ringtoneDao,
                    ringtoneStore,
                    preferences
                )
            }
            else -> {
                // This branch is reached for variant 29 and for any variant number that has no
                // branch of its own.
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                val preferences = scope.get<Preferences>()
                val audioManager = scope.get<AudioManager>()
                val qualifier = Qualifiers.unnamed()
                val audioDelayMillis = scope.get<Int>(qualifier)
                return RingtoneVolumeViewModel(
                    preferences,
                    audioManager,
                    audioDelayMillis
                )
            }
        }
    }

    /**
     * The companion holds one shared instance per variant, with field names that record which
     * branch each number selects; 29 relies on the else branch.
     */
    companion object {
        @JvmField val saveTextValue = DefinitionFactory(0)
        @JvmField val saveOffset = DefinitionFactory(1)
        @JvmField val saveFrame = DefinitionFactory(2)
        @JvmField val saveSelection = DefinitionFactory(3)
        @JvmField val saveDisplaySettings = DefinitionFactory(4)
        @JvmField val saveWeight = DefinitionFactory(5)
        @JvmField val saveSize = DefinitionFactory(6)
        @JvmField val saveRange = DefinitionFactory(7)
        @JvmField val savePair = DefinitionFactory(8)
        @JvmField val saveDimension = DefinitionFactory(9)
        @JvmField val saveLabelValue = DefinitionFactory(10)
        @JvmField val saveBoolValue = DefinitionFactory(11)
        @JvmField val saveTap = DefinitionFactory(12)
        @JvmField val skipContent = DefinitionFactory(13)
        @JvmField val onUndeliveredMessage = DefinitionFactory(14)
        @JvmField val alarmReceiverViewModel = DefinitionFactory(15)
        @JvmField val alarmViewModel = DefinitionFactory(16)
        @JvmField val shakeViewModel = DefinitionFactory(17)
        @JvmField val tapViewModel = DefinitionFactory(18)
        @JvmField val alarmManagerScheduler = DefinitionFactory(19)
        @JvmField val idGeneratorFactory = DefinitionFactory(20)
        @JvmField val coroutineSingle = DefinitionFactory(21)
        @JvmField val preferences = DefinitionFactory(22)
        @JvmField val mediaPlayerHolder = DefinitionFactory(23)
        @JvmField val adSettings = DefinitionFactory(24)
        @JvmField val ringtoneTypeViewModel = DefinitionFactory(25)
        @JvmField val addAlarmViewModel = DefinitionFactory(26)
        @JvmField val ringtoneCacheViewModel = DefinitionFactory(27)
        @JvmField val ringtoneViewModel = DefinitionFactory(28)
        @JvmField val ringtoneVolumeViewModel = DefinitionFactory(29)
    }
}
