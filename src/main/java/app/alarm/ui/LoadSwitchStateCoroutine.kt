package app.alarm.ui

// Publishes whether the lookup returned a result
internal suspend fun AboutViewModel.loadSwitchState() {
    // Any non-null result counts as present; only null counts as absent.
    val keyExists = navigator.checkForUpdate() != null
    liveData.i(keyExists)
}
