// Stand-in for Play Core's internal instance provider (Play in-app update, not served here).
package playcore;

public interface InstanceProvider {
    Object get();
}
