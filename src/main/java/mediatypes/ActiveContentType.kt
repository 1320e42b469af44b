package mediatypes

/**
 * The content type (MIME) of the media chosen for casting; null while nothing is chosen.
 */
object ActiveContentType {
    var value: String? = null
}
