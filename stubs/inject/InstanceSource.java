// Stand-in for the Provider that datatransport-runtime's generated code depends on (repackaged
// inside the Google library, not served here).
package inject;

public interface InstanceSource {
    Object get();
}
