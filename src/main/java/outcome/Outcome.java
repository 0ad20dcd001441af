package outcome;

/** The outcome of a piece of work, passed along to whoever waits for it. */
public interface Outcome {
}
