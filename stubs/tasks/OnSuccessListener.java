// Stand-in for play-services-tasks' OnSuccessListener (not served here).
package tasks;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
