/*
 * Holds a lambda that returns the sum of two integers.
 */
package norvivex.kotlin.interactor.avatar

internal val avatarFailureSum: (Int, Int) -> Int = { a, b -> a + b }
