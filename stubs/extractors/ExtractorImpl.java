// Stand-in for the library-version extractors that FirebaseCommonRegistrar registers
// (firebase-common, the published build does not expose these parts under these names): only the kind that app/core/ComponentFactory switches on
// (23 target SDK, 24 min SDK, 25 device type, anything else the installer).
package extractors;

public final class ExtractorImpl {
    public final int kind;

    public ExtractorImpl(int kind) {
        this.kind = kind;
    }
}
