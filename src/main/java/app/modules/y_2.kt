package app.modules

/** A selectable part of laid-out text, as an [app.state.AppStateHolder] registers it. */
interface y_2
