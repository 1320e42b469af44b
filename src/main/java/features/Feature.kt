package features

import com.bravovik.remoteforvizio.R

/** The features the top bar lists; RedDotRegistry picks each one's red dots by ordinal. */
enum class Feature(val titleRes: Int) {
    SETTINGS(R.string.feature_settings),
    CAST(R.string.feature_cast),
    NETWORK(R.string.feature_network),
    INPUT(R.string.feature_input),
    HELP(R.string.feature_help),
    REMOTE(R.string.feature_remote),
}
