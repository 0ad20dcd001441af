// Stand-in for Play Core's internal instance provider (Play in-app update, the published build does not expose these parts under these names).
package playcore;

public interface InstanceProvider {
    Object get();
}
