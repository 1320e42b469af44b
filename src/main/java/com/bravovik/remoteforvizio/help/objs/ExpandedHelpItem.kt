package com.bravovik.remoteforvizio.help.objs

/** The child shown under an expanded help item: a text and an action. */
class ExpandedHelpItem(val text: String?, val actionText: String, val actionType: Int)
