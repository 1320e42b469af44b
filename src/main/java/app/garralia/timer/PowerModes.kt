/*
 * Two PowerMode kinds, eco and quick start, each built from a hash.
 */
package app.garralia.timer

import power.PowerMode

class PowerModeEco(hash: Long) : PowerMode(hash)

class PowerModeQuickStart(hash: Long) : PowerMode(hash)
