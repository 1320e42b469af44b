package app.text

/**
 * An action run with a text (InvokeActionLambda runs it in a coroutine).
 */
interface TextAction : (String) -> Unit
