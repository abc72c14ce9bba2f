package com.almerix;

import java.util.Map;

import org.freedesktop.IStatusNotifierItem;
import org.freedesktop.dbus.Position;
import org.freedesktop.dbus.Struct;
import org.freedesktop.dbus.Variant;

/**
 *
 * A struct to represent the updated properties. A sequence of structs of which
 * each represents updated properties on an Item. For distinguishing them and
 * reducing the traffic it is needed to always provide the revision together
 * with the properties under it.
 *
 */
public final class UpdatedProperties extends Struct
{

	/**
	 * One array is shared by every instance; setCategories replaces it for all of them, and null
	 * is accepted.
	 */
	private static IStatusNotifierItem.Category[] categories;

	/**
	 * 
	 * The revision number of this update of the properties
	 * 
	 */
	@Position(0)
	public final int revision;
	/**
	 * 
	 * A map where the key is the name of the property and the value is the new
	 * property value, in a dbus variant type. Only the changed properties are
	 * included.
	 * 
	 */
	@Position(1)
	public final Map<String, Variant<?>> properties;

	/**
	 * Stores the map as passed, so later changes made by the caller show in this struct. Neither
	 * argument is checked.
	 */
	public UpdatedProperties(int revision, Map<String, Variant<?>> properties)
	{
            this.revision = revision;
            this.properties = properties;
	}

	public static void setCategories(IStatusNotifierItem.Category[] categories)
	{
            UpdatedProperties.categories = categories;
	}

	public static IStatusNotifierItem.Category[] getCategories()
	{
		return categories;
	}
}
