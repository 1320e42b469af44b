package castclient

typealias RemoteMediaClient = com.google.android.gms.cast.framework.media.RemoteMediaClient
