package app.runtime

import androidx.compose.runtime.Composer

/** The composer a composable body runs in: Compose's own. */
typealias Session = Composer

/** The composer implementation that skipping is asked of; Compose keeps its ComposerImpl internal. */
typealias SessionImpl = Composer
