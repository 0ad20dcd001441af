// Stand-in for play-services-tasks' OnCompleteListener (not served here).
package async;

public interface CompletionListener {
    void onComplete(AsyncResult task);
}
