// Stand-in for the Task of play-services-tasks (not served here), under the name
// app/core/MultiTypeHolder imports: the outcome of an asynchronous call.
package async;

public interface AsyncResult {
    boolean isSuccessful();

    Exception getException();
}
