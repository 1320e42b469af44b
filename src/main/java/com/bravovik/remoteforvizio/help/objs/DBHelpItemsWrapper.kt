package com.bravovik.remoteforvizio.help.objs

/** The help items document of the help-items store. */
class DBHelpItemsWrapper {
    var items: List<DBHelpItem> = emptyList()
}
