package org.freedesktop;

import org.freedesktop.dbus.DBusInterface;
import org.freedesktop.dbus.DBusInterfaceName;

/** The org.kde.StatusNotifierItem D-Bus interface. */
@DBusInterfaceName("org.kde.StatusNotifierItem")
public interface IStatusNotifierItem extends DBusInterface
{

	/** Called by the tray host when the item is activated, at screen position x, y. */
	void Activate(int x, int y);

	/** The org.kde.StatusNotifierWatcher D-Bus interface, with which items register. */
	@DBusInterfaceName("org.kde.StatusNotifierWatcher")
	interface Watcher extends DBusInterface
	{

		/** Register the item at the given object path of the caller. */
		void RegisterStatusNotifierItem(String service);
	}

	/** The category of an item; it also holds the process-wide count of items. */
	enum Category
	{
		ApplicationStatus, Communications, SystemServices, Hardware;

		private static int count;

		/** The process-wide count. */
		public static int getCount()
		{
			return count;
		}

		/** Set the process-wide count. */
		public static void setCount(int count)
		{
			Category.count = count;
		}
	}
}
