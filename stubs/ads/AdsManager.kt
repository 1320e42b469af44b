// Stand-in for the ad service's manager (ads are not rebuilt): no ad configuration is fetched, so
// ads stay disabled and no banner is requested.
package ads

class AdsManager private constructor() {

    fun isAdsEnabled(): Boolean = false

    companion object {
        private val instance = AdsManager()

        @JvmStatic
        fun getInstance(): AdsManager = instance
    }
}
