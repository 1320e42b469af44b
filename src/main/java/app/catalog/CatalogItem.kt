package app.catalog

/** An item of a catalog list, compared by what a selector reads from it. */
interface CatalogItem
