import java.util.Arrays;

import org.freedesktop.IStatusNotifierItem;
import org.freedesktop.Pixmap;
import org.freedesktop.StatusNotifierItem;
import org.freedesktop.StatusNotifierItem.MenuItem;

/** Shows a red square in the tray with a small menu, and prints what is done with it. */
public class TrayExample
{

	/** Show the item; the program runs until "Quit" is chosen. */
	public static void main(String[] args) throws Exception
	{
		byte[] argb = new byte[16 * 16 * 4];
		for (int i = 0; i < argb.length; i += 4) {
			argb[i] = -1;
			argb[i + 1] = -1;
		}
		new StatusNotifierItem("example", "Example", IStatusNotifierItem.Category.ApplicationStatus,
				Arrays.asList(new Pixmap(16, 16, argb)),
				Arrays.asList(new MenuItem("Hello", () -> System.out.println("Hello chosen")),
						new MenuItem("Quit", () -> System.exit(0))))
				.addActivateListener((x, y) -> System.out.println("Activated at " + x + ", " + y));
	}
}
