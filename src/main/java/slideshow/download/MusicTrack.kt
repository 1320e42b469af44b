/*
 * Describes a track by three lateinit strings: display name, file name and file type. equals and
 * hashCode both use all three fields, so two tracks are equal and hash alike exactly when every
 * field matches. Serializable lets tracks be passed as serialized extras. Calling equals, hashCode
 * or toString before all three are set throws.
 */
package slideshow.download

import java.io.Serializable

/**
 * A music track used by a slideshow.
 */
class MusicTrack : Serializable {
    lateinit var displayName: String

    lateinit var fileName: String

    lateinit var fileType: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MusicTrack) return false

        if (displayName != other.displayName) return false
        if (fileName != other.fileName) return false
        if (fileType != other.fileType) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines fields as 31*(31*h(displayName)+h(fileName))+h(fileType), so swapping two field
        // values normally changes the hash.
        var result = displayName.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + fileType.hashCode()
        return result
    }

    override fun toString(): String {
        return "SlideshowMusicTrack(displayName=$displayName, fileName=$fileName, fileType=$fileType)"
    }
}
