package strip.state

import entries.Entry
import lookup.IdLookup
import model.AliasDeclaration
import resolving.EntryResolver
import text.TextStyler

/**
 * Index-based lookups used by [Strip].
 */
class StripItemMapper(val owner: Strip) {

    /**
     * Local ids are resolved by the resolver, all others through its module.
     */
    fun declarationAt(index: Int): Any? {
        // Every call reads owner.context, so lookups follow its current id table and resolver.
        val item = IdLookup.idAt(owner.context.idTable, index)
        if (item.isLocal) return owner.context.resolver.resolveLocal(item)
        return TextStyler.find(owner.context.resolver.module, item)
    }

    /** Alias for a non-local id; null for local ids or other declarations. */
    fun aliasAt(index: Int): AliasDeclaration? {
        val item = IdLookup.idAt(owner.context.idTable, index)
        if (item.isLocal) {
            return null
        } else {
            return TextStyler.find(owner.context.resolver.module, item) as? AliasDeclaration
        }
    }

    /**
     * Entries resolve against the entry table, not the id table used by index lookups.
     */
    fun invoke(device: Entry): Any? =
        EntryResolver.resolve(device, owner.context.entryTable)
}
