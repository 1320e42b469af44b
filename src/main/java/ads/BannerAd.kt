/*
 * Gives the banner view of the banners package the name BannerAd here.
 */
package ads

typealias BannerAd = banners.BannerAdView
