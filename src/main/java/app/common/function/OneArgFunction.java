/*
 * A kotlin.Function whose invoke takes one Object and returns an Object.
 */
package app.common.function;

import kotlin.Function;

public interface OneArgFunction extends Function
{
    Object invoke(Object obj);
}
