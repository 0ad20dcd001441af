/*
 * Joins the base flags with the property descriptor into a single property-level type.
 */
package app.metadata.descriptors;

public interface PropertyFlags extends BaseFlags, PropertyDescriptor
{
}
