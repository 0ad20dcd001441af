/*
 * Counts accelerometer shakes toward dismissing an alarm and publishes progress as a status
 * string. The constructor registers the view model as accelerometer listener when the device has
 * one, and onCleared unregisters it. onSensorChanged uses the first event only to publish the
 * starting count. After that it checks at most one event per second and counts a shake when the
 * largest absolute axis value reaches a lazily computed threshold. updateCount caps the count at
 * dismissQuantity and prefixes a label chosen by dismiss level.
 */
package alarm.dismiss;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;

import welrara.com.alarmclock.R;

import app.alarm.scheduler.AlarmScheduler;

import app.di2.Sensors;

import di.Preferences;

import initializers.ThresholdInitializer;

import logging.Logger;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.NoWhenBranchMatchedException;

public final class ShakeViewModel extends AlarmViewModel implements SensorEventListener {

    public final MutableLiveData status;

    /**
     * Starts at -1 so that the first updateCount, run for the first sensor event, publishes 0.
     */
    public int count;

    public final String easyLabel;

    public final String mediumLabel;
    public final String hardLabel;

    public final Sensors sensors;

    public final Lazy threshold$delegate;
    /**
     * A value of 0 means no event has been seen yet and 1 means the initial count was published.
     * Later values are the wall-clock milliseconds of the last event that was checked.
     */
    public final AtomicLong lastShakeTime;

    public ShakeViewModel(final Preferences dependencies,
                          final AlarmScheduler alarmScheduler,
                          final Context context, final Sensors sensors,
                          final AudioManager audioManager, final MediaPlayer mediaPlayer,
                          final int i) {
        super(dependencies, alarmScheduler, context,  audioManager, mediaPlayer);
        this.status = new MutableLiveData();
        this.count = -1;
        // ThresholdInitializer runs on first access, which happens in onSensorChanged.
        this.threshold$delegate = LazyKt.lazy(new ThresholdInitializer(4, this));
        this.lastShakeTime = new AtomicLong(0);

        String easyLabel = context.getString(R.string.Shake_easily);
        this.easyLabel = easyLabel;

        String mediumLabel = context.getString(R.string.Shake_medium);
        this.mediumLabel = mediumLabel;

        String hardLabel = context.getString(R.string.Shake_hardly);
        this.hardLabel = hardLabel;

        final Sensor sensor = sensors.accelerometer;
        // Without an accelerometer nothing is registered, so onSensorChanged is never called and
        // this class never sets status.
        if (sensor != null)
            sensors.manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        this.sensors = sensors;

        busy.set(false);
    }

    public final void updateCount() {

        String label;


        // Math.min stops the count from passing dismissQuantity. With quantity 5, shakes after the
        // fifth still leave it at 5.
        this.count = Math.min(this.count + 1, getAlarm().dismissQuantity);

        final StringBuilder stringBuilder = new StringBuilder();

        switch (getAlarm().dismissLevel.ordinal()) {
            case 2: {
                label = this.hardLabel;
                break;
            }
            case 1: {
                label = this.mediumLabel;
                break;
            }
            case 0: {
                label = this.easyLabel;
                break;
            }
            default:
                // Ordinals outside 0 to 2 throw NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
        }

        // Example: medium level, count 2 and quantity 5 give the medium label followed by " 2/5".
        String final$ = stringBuilder.append(label).append(' ').append(this.count).append('/').append(getAlarm().dismissQuantity).toString();
        this.status.setValue(final$);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(final SensorEvent event) {
        if (event == null)
            return;

        // the first event only shows the initial count
        if (this.lastShakeTime.get() == 0) {
            updateCount();
            // Storing 1 instead of the current time lets the next event through the one-second
            // check, since the current time minus 1 is far above 1000.
            this.lastShakeTime.set(1);
        } else {
            final long timeNow = System.currentTimeMillis();
            // Events arriving within 1000 ms of the last checked one are dropped without reading
            // their values.
            if (timeNow - this.lastShakeTime.get() < 1000L)
                return;
            // The time is stored before the threshold test, so a reading below the threshold also
            // starts a new one-second wait.
            this.lastShakeTime.set(timeNow);
            // Largest absolute component over the three axes; for example, values (3.1, -12.4,
            // 9.8) give 12.4.
            final float max = Math.max(
                    Math.max(
                            Math.abs(event.values[0]), Math.abs(event.values[1])),
                    Math.abs(event.values[2]));
            Logger.debug("max: " + max);
            if (max >= ((Number) threshold$delegate.getValue()).floatValue())
                updateCount();
       }
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Unregistering stops sensor callbacks from reaching a view model that has been cleared.
        sensors.manager.unregisterListener(this);
    }

}
