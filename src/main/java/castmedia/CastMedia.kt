/*
 * Gives the Cast SDK's MediaMetadata the name CastMetadata here.
 */
package castmedia

typealias CastMetadata = com.google.android.gms.cast.MediaMetadata
