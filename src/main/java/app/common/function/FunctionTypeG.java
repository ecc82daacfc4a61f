/*
 * Marker interface that extends kotlin.Function and adds no members.
 */
package app.common.function;

import kotlin.Function;

public interface FunctionTypeG extends Function
{
}
