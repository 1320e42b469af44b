package details

/**
 * One device-info row: its label, key and value.
 */
class DetailRow(val label: String, val key: String, val value: String)
