/*
 * Picks the audio-reading permission by SDK level and checks that every permission needed is
 * granted.
 */
package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.di2.PreferenceKeys

/**
 * The runtime permissions the sound picker needs (reading audio: the storage permission before
 * Android 13, the audio one from 13 on), and the settings its prompts store.
 */
class PermissionDialogs(@JvmField val preferences: PreferenceKeys) {

    /**
     * Computed on first read and kept; on SDK 33 it holds READ_MEDIA_AUDIO, on SDK 32
     * READ_EXTERNAL_STORAGE.
     */
    val requiredPermissions: Lazy<List<String>> = lazy {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        else listOf(Manifest.permission.READ_MEDIA_AUDIO)
    }

    /**
     * True only when each listed permission is granted to the context.
     */
    fun hasRequiredPermissions(context: Context): Boolean = requiredPermissions.value.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
}
