package org.freedesktop;

/** Notified when a status notifier item is activated. */
public interface StatusNotifierListener
{

	/** Called when the item is activated at screen position x, y. */
	void activated(int x, int y);
}
