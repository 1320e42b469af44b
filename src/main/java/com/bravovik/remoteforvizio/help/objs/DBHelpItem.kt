package com.bravovik.remoteforvizio.help.objs

import helpitems.HelpEntry

/** A help item of the help-items store; the fields keep the store's names. */
class DBHelpItem : HelpEntry {
    override var title: String? = null
    override var items: List<ExpandedHelpItem> = emptyList()
    var list_item_title: String? = null
    var list_item_description: String? = null
    var navigation_title: String? = null
    var youtube_video_id: String? = null
    var top_instructions: String? = null
    var bottom_instructions: String? = null
}
