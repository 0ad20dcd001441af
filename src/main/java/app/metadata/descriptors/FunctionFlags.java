/*
 * Named function metadata plus its five modifier checks.
 */
package app.metadata.descriptors;

public interface FunctionFlags extends Named, Metadata
{
	boolean isExternal();

	boolean isInfix();

	boolean isInline();

	boolean isOperator();

	boolean isSuspend();
}
