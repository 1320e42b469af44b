package session

/**
 * Hands the cast command its CastSessionController.
 */
class CastMediaManager(val castController: Any?)
