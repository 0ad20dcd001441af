// Stand-in for play-services-tasks' Task as its listeners see it (not served here).
package async;

public interface AsyncResult {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
