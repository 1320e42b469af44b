package com.bumptech.glide

/**
 * The minified name of the app's base class of remotes (RemoteViewModel).
 */
@Suppress("ClassName")
open class f
