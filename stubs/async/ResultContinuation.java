// Stand-in for the Continuation of play-services-tasks (not served here): what runs after a result.
package async;

public interface ResultContinuation {
    Object then(AsyncResult result);
}
