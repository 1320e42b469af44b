package com.bumptech.glide

/** The preferences store (c_2.q()) under the name the strip calls. */
fun prefsStore() = c_2.q()
