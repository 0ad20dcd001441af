package state

/** A fresh store of state; DependencyFactory kind 1 makes a new one on each call. */
class StateStore
