package org.freedesktop;

/** Notified when its menu item is clicked. */
public interface StatusNotifierItemMenuItemListener
{

	/** Called when the menu item is clicked. */
	void clicked();
}
