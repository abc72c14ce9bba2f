package com.almerix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.freedesktop.StatusNotifierItem;
import org.freedesktop.dbus.DBusConnection;
import org.freedesktop.dbus.UInt32;
import org.freedesktop.dbus.Variant;
import org.freedesktop.dbus.exceptions.DBusException;

/**
 * The menu of a status notifier item, exported on the session bus as com.canonical.dbusmenu.
 * The root has id 0; the menu item at index i has id i + 1.
 */
public class DBusMenu implements IDBusMenu
{

	private final String path;
	private final List<StatusNotifierItem.MenuItem> menuItems;

	/**
	 * Export the menu at {@link #pathOf(String)};
	 * throws DBusException when the bus can't be reached or the menu can't be exported.
	 */
	public DBusMenu(String a11yId, List<StatusNotifierItem.MenuItem> menuItems) throws DBusException
	{
		path = pathOf(a11yId);
		this.menuItems = menuItems;
		DBusConnection.getConnection(DBusConnection.SESSION).exportObject(path, this);
	}

	/** The object path of the menu of the item a11yId. */
	public static String pathOf(String a11yId)
	{
		return "/MenuBar/" + a11yId;
	}

	private Map<String, Variant<?>> properties(int id)
	{
		return id == 0 ? Collections.<String, Variant<?>>singletonMap("children-display",
				new Variant<>("submenu")) : Collections.<String, Variant<?>>singletonMap(
				"label", new Variant<>(menuItems.get(id - 1).getText()));
	}

	/** The layout of parentId: the root holds every menu item. */
	public LayoutTuple<UInt32, Layout> GetLayout(int parentId, int recursionDepth, List<String> propertyNames)
	{
		List<Variant<?>> children = new ArrayList<>();
		for (int id = 1; parentId == 0 && id <= menuItems.size(); id++) {
			children.add(new Variant<>(new Layout(id, properties(id),
					new ArrayList<Variant<?>>()), "(ia{sv}av)"));
		}
		return new LayoutTuple<>(new UInt32(1),
				new Layout(parentId, properties(parentId), children));
	}

	/** The properties of each asked id. */
	public List<UpdatedProperties> GetGroupProperties(List<Integer> ids, List<String> propertyNames)
	{
		List<UpdatedProperties> result = new ArrayList<>();
		for (int id : ids) {
			result.add(new UpdatedProperties(id, properties(id)));
		}
		return result;
	}

	/** Always false: the layout does not change. */
	public boolean AboutToShow(int id)
	{
		return false;
	}

	/** On "clicked", call the listener of the item id. */
	public void Event(int id, String eventId, Variant<?> data, UInt32 timestamp)
	{
		if ("clicked".equals(eventId)) {
			menuItems.get(id - 1).getListener().clicked();
		}
	}

	/** Always false: the menu is a local object. */
	public boolean isRemote()
	{
		return false;
	}

	/** The object path of the menu. */
	public String getObjectPath()
	{
		return path;
	}
}
