package keynames

/**
 * Key names as DeviceService.sendKey knows them; the names in use are already those.
 */
object KeyNames {
    fun resolve(name: String): String = name
}
