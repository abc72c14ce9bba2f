/*
 * Creates status notifier items on the session bus and calls them back over the bus the way a tray
 * host does: it reads the watcher's registered entries and the item's properties, activates the
 * item, and reads and clicks its menu. Each test uses its own a11yId, because a second item with
 * the same id is expected to throw. The last two tests set the static Category count and the
 * MenuItem flag before acting on them.
 */
package org.freedesktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.almerix.IDBusMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.freedesktop.IStatusNotifierItem.Category;
import org.freedesktop.StatusNotifierItem.MenuItem;
import org.freedesktop.dbus.DBusConnection;
import org.freedesktop.dbus.DBusInterface;
import org.freedesktop.dbus.UInt32;
import org.freedesktop.dbus.Variant;
import org.freedesktop.dbus.exceptions.DBusException;
import org.junit.Test;

/** Tests of the item, called over D-Bus as a tray host calls it. */
public class StatusNotifierItemTest
{

	/**
	 * Records listener calls in order. JUnit makes a fresh instance for each test, so the list
	 * starts empty every time.
	 */
	private final List<Object> calls = new ArrayList<>();

	private static StatusNotifierItem item(String a11yId, MenuItem... menuItems) throws DBusException
	{
		return new StatusNotifierItem(a11yId, "Title", Category.Hardware,
				Arrays.asList(new Pixmap(1, 1, new byte[] {-1, 1, 2, 3})), Arrays.asList(menuItems));
	}

	/**
	 * Opened from the bus address in the environment, so that calls reach the item over the bus.
	 */
	private static <I extends DBusInterface> I remote(String name, String path, Class<I> type) throws DBusException
	{
		return DBusConnection.getConnection(System.getenv("DBUS_SESSION_BUS_ADDRESS"), false)
				.getRemoteObject(name, path, type);
	}

	/**
	 * The unique name of the session connection that exports the items, used as the service name
	 * when calling them.
	 */
	private static String self() throws DBusException
	{
		return DBusConnection.getConnection(DBusConnection.SESSION).getUniqueName();
	}

	@Test
	public void itemIsRegisteredWithItsProperties() throws Exception
	{
		item("shown");
		List<?> entries = remote("org.kde.StatusNotifierWatcher", "/StatusNotifierWatcher", DBus.Properties.class)
				.Get("org.kde.StatusNotifierWatcher", "RegisteredSNIEntries");
		// The entry is expected to pair the caller's unique name with the item path.
		assertTrue(Arrays.deepToString(entries.toArray()).contains("[" + self() + ", /StatusNotifierItem/shown]"));
		Map<String, Variant<?>> all = remote(self(), "/StatusNotifierItem/shown", DBus.Properties.class).GetAll("");
		// The pixmap should come back as width, height and bytes: [1, 1, [-1, 1, 2, 3]].
		assertEquals("[Title, Hardware, /MenuBar/shown, [[1, 1, [-1, 1, 2, 3]]]]", Arrays.deepToString(new Object[] {
			all.get("Title").getValue(), all.get("Category").getValue(), all.get("Menu").getValue(),
			((List<?>) all.get("IconPixmap").getValue()).toArray()}));
	}

	@Test
	public void activateReachesTheListener() throws Exception
	{
		item("activated").addActivateListener((x, y) -> calls.add(x + "," + y));
		remote(self(), "/StatusNotifierItem/activated", IStatusNotifierItem.class).Activate(3, 4);
		assertEquals(Arrays.asList("3,4"), calls);
	}

	@Test
	public void menuGivesLabelsAndCallsTheClickedItem() throws Exception
	{
		item("menu", new MenuItem("Open", () -> calls.add("Open")), new MenuItem("Quit", () -> calls.add("Quit")));
		IDBusMenu menu = remote(self(), "/MenuBar/menu", IDBusMenu.class);
		List<Object> labels = new ArrayList<>();
		// Each child variant holds the layout struct as an Object[], whose index 1 is the property
		// map.
		for (Variant<?> child : menu.GetLayout(0, -1, new ArrayList<String>()).layout.children) {
			labels.add(((Map<?, Variant<?>>) ((Object[]) child.getValue())[1]).get("label").getValue());
		}
		assertEquals(Arrays.asList("Open", "Quit"), labels);
		// Id 2 is the menu item at index 1, "Quit".
		menu.Event(2, "clicked", new Variant<>(0), new UInt32(0));
		assertEquals(Arrays.asList("Quit"), calls);
	}

	@Test
	public void sameA11yIdThrowsAndIsNotCounted() throws Exception
	{
		item("twice");
		// The count is set to 5 so the check can show that the failing item left it unchanged.
		Category.setCount(5);
		MenuItem.setInitialized(true);
		try {
			item("twice");
			fail();
		} catch (DBusException e) {
			assertEquals(5, Category.getCount());
		}
	}

	@Test
	public void pixmapFlipsTheFlagAtCountZeroAndItemsCountWhenItIsSet() throws Exception
	{
		// With the count at 0 and the flag cleared, building a Pixmap is expected to set the flag.
		Category.setCount(0);
		MenuItem.setInitialized(false);
		new Pixmap(1, 1, new byte[4]);
		assertTrue(MenuItem.getInitialized());
		Category.setCount(1);
		item("counted");
		// With the flag set, creating an item raises the count from 1 to 2. Once the flag is
		// cleared, a new item leaves the count at 2.
		assertEquals(2, Category.getCount());
		MenuItem.setInitialized(false);
		item("uncounted");
		assertEquals(2, Category.getCount());
	}
}
