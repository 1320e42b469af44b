package app.defaults

/**
 * String resource ids offered as default texts.
 */
class Defaults {
    var items: ArrayList<Int> = ArrayList()
}
