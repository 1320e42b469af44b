package power

/** The TV's power mode, with the HASHVAL its setting had when read. */
abstract class PowerMode(val hashVal: Long)
