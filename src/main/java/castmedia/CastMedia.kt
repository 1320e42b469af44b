package castmedia

typealias CastMetadata = com.google.android.gms.cast.MediaMetadata
typealias LoadRequestData = com.google.android.gms.cast.MediaLoadRequestData
