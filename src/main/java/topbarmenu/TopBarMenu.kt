package topbarmenu

/** The top bar's floating lists; the id is the tag of the button that opens each one. */
enum class TopBarMenuType(val id: Int) {
    CAPABILITIES(95),
    FEATURES(96),
}

/** The look of the top bar's floating list. */
object TopBarListStyle

/** A row of the floating list: its menu, title, selected value and optional icon. */
class TopBarMenuItem(val type: TopBarMenuType, val title: String, val value: Any?, val icon: Int?)
