/*
 * The two outcomes of adding a platform plan to the common plans.
 */
package app.core.base.state

enum class AddRecipeResult { ADDED, DUPLICATE }
