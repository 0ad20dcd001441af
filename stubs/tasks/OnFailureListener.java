// Stand-in for play-services-tasks' OnFailureListener (not served here).
package tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
