package org.freedesktop;

import com.almerix.DBusMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.freedesktop.dbus.DBusConnection;
import org.freedesktop.dbus.Path;
import org.freedesktop.dbus.Variant;
import org.freedesktop.dbus.exceptions.DBusException;

/** The status notifier item exported on the session bus and registered with the watcher. */
public class StatusNotifierItemImpl implements IStatusNotifierItem, DBus.Properties
{

	private final String path;
	private final Map<String, Variant<?>> properties = new HashMap<>();
	private final List<StatusNotifierListener> listeners = new ArrayList<>();

	/**
	 * Export the item and register it with the watcher;
	 * throws DBusException when the bus can't be reached or the item can't be exported.
	 */
	public StatusNotifierItemImpl(String a11yId, String title, IStatusNotifierItem.Category category,
			List<Pixmap> pixmaps) throws DBusException
	{
		path = "/StatusNotifierItem/" + a11yId;
		properties.put("Id", new Variant<>(a11yId));
		properties.put("Title", new Variant<>(title));
		properties.put("Category", new Variant<>(category.name()));
		properties.put("Status", new Variant<>("Active"));
		properties.put("IconPixmap", new Variant<>(pixmaps, "a(iiay)"));
		properties.put("Menu", new Variant<>(new Path(DBusMenu.pathOf(a11yId))));
		DBusConnection connection = DBusConnection.getConnection(DBusConnection.SESSION);
		connection.exportObject(path, this);
		connection.getRemoteObject("org.kde.StatusNotifierWatcher", "/StatusNotifierWatcher",
				Watcher.class).RegisterStatusNotifierItem(path);
	}

	/** Add a listener to be called on activation. */
	public void addActivateListener(StatusNotifierListener listener)
	{
		listeners.add(listener);
	}

	/** Call each activate listener. */
	public void Activate(int x, int y)
	{
		for (StatusNotifierListener listener : listeners) {
			listener.activated(x, y);
		}
	}

	/** The property of the given name, as a variant. */
	public <A> A Get(String interfaceName, String propertyName)
	{
		return (A) properties.get(propertyName);
	}

	/** The properties are read-only; this does nothing. */
	public <A> void Set(String interfaceName, String propertyName, A value)
	{
	}

	/** All properties of the item. */
	public Map<String, Variant<?>> GetAll(String interfaceName)
	{
		return properties;
	}

	/** Always false: the item is a local object. */
	public boolean isRemote()
	{
		return false;
	}

	/** The object path of the item. */
	public String getObjectPath()
	{
		return path;
	}
}
