/*
 * Joins the base flags with the class descriptor into a single class-level type.
 */
package app.metadata.descriptors;

public interface ClassFlags extends BaseFlags, ClassDescriptor
{
}
