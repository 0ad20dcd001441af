/*
 * Looks up the sensor service once at construction; both fields stay fixed from then on.
 */
package app.di2

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

/** The device's sensor manager and its accelerometer, which is null on a device without one. */
class Sensors(context: Context) {

    @JvmField
    val manager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * Reads manager, so it must stay declared after it.
     */
    @JvmField
    val accelerometer: Sensor? = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
}
