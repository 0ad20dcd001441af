/*
 * Same shape as OutcomeSink: one deliver call per outcome.
 */
package relay;

import outcome.Outcome;

/** Passes outcomes on to a sink. */
public interface OutcomeRelay {
    void deliver(Outcome outcome);
}
