/*
 * FeatureItem is another name for the Feature enum, the same type.
 */
package features

typealias FeatureItem = Feature
