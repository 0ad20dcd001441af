// Stand-in for Play Core's app-update component (Play in-app update, the published build does not expose these parts under these names): S hands out
// the one update manager.
package appupdate;

import playcore.InstanceProvider;

public final class UpdateComponent {
    public final InstanceProvider S;

    public UpdateComponent(UpdateModule module) {
        UpdateManager manager = new UpdateManager(module.context, new UpdateService());
        S = () -> manager;
    }
}
