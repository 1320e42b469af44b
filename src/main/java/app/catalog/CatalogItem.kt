package app.catalog

/** An entry of an item catalog, ordered by the text a selector gives for it. */
class CatalogItem
