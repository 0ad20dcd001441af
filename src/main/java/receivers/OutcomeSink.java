/*
 * Implementations receive each outcome through deliver, one call per outcome.
 */
package receivers;

import outcome.Outcome;

/** Where outcomes end up. */
public interface OutcomeSink {
    void deliver(Outcome outcome);
}
