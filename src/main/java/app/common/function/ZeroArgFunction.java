/*
 * A kotlin.Function whose invoke takes no argument and returns an Object.
 */
package app.common.function;

import kotlin.Function;

public interface ZeroArgFunction extends Function
{
    Object invoke();
}
