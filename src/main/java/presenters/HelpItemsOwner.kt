package presenters

import com.bravovik.remoteforvizio.help.objs.DBHelpItemsWrapper

/** The screen that shows the help items. */
interface HelpItemsOwner {
    fun loadHelpItems(helpItemsWrapper: DBHelpItemsWrapper?)

    fun setLoading(loading: Boolean)
}
