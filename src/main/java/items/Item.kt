package items

/**
 * An entry of a list screen (MappingFunction.AS_ITEM_SCREEN picks the screens among them).
 */
open class Item
