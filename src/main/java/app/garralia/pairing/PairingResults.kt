package app.garralia.pairing

/** The TV's answer to /pairing/start. */
class PairingStartResult {
    var result: String? = null
    var pairingReqToken: Int = -1
    var challengeType: Int = -1
}

/** The TV's answer to /pairing/pair: the token, set only when the PIN was right. */
class AuthTokenResult {
    var authToken: String? = null
}
