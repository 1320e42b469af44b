package screens

import items.Item

/**
 * An item that opens a screen.
 */
open class ItemScreen : Item()
