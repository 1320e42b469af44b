/*
 * Lets code in keys refer to QuickKey as KeyType.
 */
package keys

typealias KeyType = quickkeys.QuickKey
