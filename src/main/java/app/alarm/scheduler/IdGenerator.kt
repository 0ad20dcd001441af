package app.alarm.scheduler

/** The id source the scheduler is built with; alarm ids are the second of their creation. */
class IdGenerator
