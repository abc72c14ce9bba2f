package com.almerix;

import java.util.List;
import java.util.Map;

import org.freedesktop.dbus.DBusInterface;
import org.freedesktop.dbus.DBusInterfaceName;
import org.freedesktop.dbus.Position;
import org.freedesktop.dbus.Struct;
import org.freedesktop.dbus.Tuple;
import org.freedesktop.dbus.UInt32;
import org.freedesktop.dbus.Variant;

/** The com.canonical.dbusmenu D-Bus interface, with the members a tray host calls. */
@DBusInterfaceName("com.canonical.dbusmenu")
public interface IDBusMenu extends DBusInterface
{

	/** The layout of the item parentId: a revision and a {@link Layout}. */
	LayoutTuple<UInt32, Layout> GetLayout(int parentId, int recursionDepth, List<String> propertyNames);

	/** The properties of each item of the given ids. */
	List<UpdatedProperties> GetGroupProperties(List<Integer> ids, List<String> propertyNames);

	/** Called before the item id is shown; true when its layout must be read again. */
	boolean AboutToShow(int id);

	/** Called when the event eventId, such as "clicked", happens on the item id. */
	void Event(int id, String eventId, Variant<?> data, UInt32 timestamp);

	/** An item: its id, its properties and its children, each a variant holding a Layout. */
	class Layout extends Struct
	{
		/** The id */
		@Position(0)
		public final int id;
		/** The properties */
		@Position(1)
		public final Map<String, Variant<?>> properties;
		/** The children */
		@Position(2)
		public final List<Variant<?>> children;

		/** Create a layout. */
		public Layout(int id, Map<String, Variant<?>> properties, List<Variant<?>> children)
		{
			this.id = id;
			this.properties = properties;
			this.children = children;
		}
	}

	/** The two values that GetLayout returns. */
	class LayoutTuple<A, B> extends Tuple
	{
		/** The revision */
		@Position(0)
		public final A revision;
		/** The layout */
		@Position(1)
		public final B layout;

		/** Create the tuple. */
		public LayoutTuple(A revision, B layout)
		{
			this.revision = revision;
			this.layout = layout;
		}
	}
}
