// Stand-in for the Dagger factory that datatransport-runtime's generated code implements
// (repackaged inside the Google library, not served here).
package factory;

public interface ProviderFactory {
    Object get();
}
