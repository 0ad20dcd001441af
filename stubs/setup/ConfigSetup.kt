// Stand-in for the app's remote-config settings block, as Firebase's builder DSL runs it (not
// served here): fetch at most once an hour.
package setup

import config.ConfigSettingsBuilder

class ConfigSetup(val kind: Int, val owner: Any) : (ConfigSettingsBuilder) -> Unit {
    override fun invoke(builder: ConfigSettingsBuilder) {
        builder.minimumFetchIntervalInSeconds = 3600
    }
}
