package app.state

/** What an [AppStateHolder] lays its text out with. */
interface Metric
