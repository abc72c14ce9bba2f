package org.freedesktop;

import com.almerix.DBusMenu;

import java.util.List;

import org.freedesktop.dbus.exceptions.DBusException;

/**
 *
 * Class to create a dbus status notifier item and display it.
 *
 */
public class StatusNotifierItem
{

        private StatusNotifierItemImpl impl;

        /**
         * Create and initialize a status notifier item.
         *
         * @param a11yId
         *            an accessibility id to identify the object uniquely.
         * @param title
         *            the title of the object.
         * @param category
         *            the category of the item.
         * @param pixmaps
         *            the list of pixmaps of the icon.
         * @param menuItems
         *            the list of menu items shown when activated.
         *
         * @throws DBusException
         *             when we can't connect to DBus
         */
        public StatusNotifierItem(String a11yId, String title,
                        IStatusNotifierItem.Category category,
                        List<Pixmap> pixmaps, List<MenuItem> menuItems)
                        throws DBusException
        {
            // The flag is sampled before any D-Bus object is built; the count below depends on
            // this value, not on the flag's later state.
            boolean isUninit = MenuItem.isUninitialized();
            // If either object fails, impl is cleared and the DBusException is rethrown, so the
            // item is never counted.
            try {
                impl = new StatusNotifierItemImpl(a11yId, title, category, pixmaps);
                // The menu is exported under the same a11yId; the DBusMenu object is not kept
                // here.
                new DBusMenu(a11yId, menuItems);
            } catch (DBusException e) {
                impl = null;
                throw e;
            }
            // The category count rises by one only when the flag was set at the start and both
            // objects were created.
            if (!isUninit) {
                IStatusNotifierItem.Category.setCount(IStatusNotifierItem.Category.getCount() + 1);
            }

        }

        /**
         * Add a status notifier listener to be notified when the icon is activated.
         *
         * @param listener
         *            the listener to be added.
         */
        public void addActivateListener(StatusNotifierListener listener)
        {
            // Without an impl, the listener is dropped without notice.
            if (impl != null) {
                impl.addActivateListener(listener);
            }
        }

        /**
         * A menu item shown when the icon is activated.
         */
        public static class MenuItem
        {

                private String text;
                private StatusNotifierItemMenuItemListener listener;
                /**
                 * Shared by all menu items and also written by Pixmap, so it acts as process-wide
                 * state.
                 */
                private static boolean initialized;

                /**
                 * Create a menu item.
                 *
                 * @param text
                 *            the description shown in the menu.
                 * @param listener
                 *            the listener to be called if this menu is selected.
                 */
                public MenuItem(String text, StatusNotifierItemMenuItemListener listener)
                {
                    this.text = text;
                    this.listener = listener;
                }

                public String getText()
                {
                    return text;
                }

                public StatusNotifierItemMenuItemListener getListener()
                {
                    return listener;
                }

                /**
                 * Any caller may change it; StatusNotifierItem reads it to decide whether to count
                 * a new item.
                 */
                public static void setInitialized(boolean init)
                {
                    initialized = init;
                }

                public static boolean getInitialized()
                {
                    return initialized;
                }

                /**
                 * Always the negation of getInitialized.
                 */
                public static boolean isUninitialized()
                {
                    return !getInitialized();
                }
        }
}
