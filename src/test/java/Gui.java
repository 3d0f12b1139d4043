import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the program's windows in the tests, which run in the scratch working folder that the pom
 * names: a clean user/, components found by type and text, clicks, dialogs and file choosers.
 */
public class Gui
{
	/** Closes every window and empties user/. */
	static void clean() throws Exception
	{
		edt(() -> { for (Window w : Window.getWindows()) w.dispose(); return null; });
		if (new File("user").exists())
			Files.walk(new File("user").toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		new File("user").mkdirs();
	}

	/** Makes user/<name> with its folders as current user, and its info.txt from the given lines. */
	static void user(String name, String... info) throws Exception
	{
		for (String f : new String[] { "INBOX", "BULK", "OUTBOX", "TRASH" })
			new File("user/" + name + "/" + f).mkdirs();
		write("user/current.txt", name);
		if (info.length > 0)
			write("user/" + name + "/info.txt", String.join("\n", info) + "\n");
	}

	static void write(String path, String text) throws Exception
	{
		new File(path).getAbsoluteFile().getParentFile().mkdirs();
		Files.writeString(new File(path).toPath(), text);
	}

	static String read(String path) throws Exception
	{
		return Files.readString(new File(path).toPath());
	}

	static <T> T edt(Callable<T> c) throws Exception
	{
		FutureTask<T> t = new FutureTask<>(c);
		SwingUtilities.invokeAndWait(t);
		return t.get();
	}

	/** Runs r on the event thread without waiting for a modal dialog it opens. */
	static void later(Runnable r) throws Exception
	{
		SwingUtilities.invokeLater(r);
		edt(() -> null);
	}

	static void click(AbstractButton b) throws Exception
	{
		later(b::doClick);
	}

	static void press(Component c, int x, int y) throws Exception
	{
		MouseEvent e = new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1);
		later(() -> c.dispatchEvent(e));
	}

	static <T> T until(Supplier<T> s) throws Exception
	{
		for (int i = 0; i < 300; i++)
		{
			T t = edt(s::get);
			if (t != null && !Boolean.FALSE.equals(t))
				return t;
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}

	static <T extends Component> List<T> all(Component c, Class<T> type)
	{
		List<T> found = new ArrayList<>();
		if (type.isInstance(c))
			found.add(type.cast(c));
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents())
				found.addAll(all(k, type));
		return found;
	}

	/** The first component of the type whose text, trimmed, is text (any text where null). */
	static <T extends Component> T find(Component c, Class<T> type, String text)
	{
		for (T t : all(c, type))
		{
			String s = t instanceof AbstractButton ? ((AbstractButton) t).getText()
					: t instanceof JLabel ? ((JLabel) t).getText() : null;
			if (text == null || (s != null && s.trim().equals(text)))
				return t;
		}
		throw new AssertionError("no " + type.getSimpleName() + " " + text);
	}

	static JMenuItem menu(JFrame f, String text)
	{
		for (int i = 0; i < f.getJMenuBar().getMenuCount(); i++)
			for (Component k : f.getJMenuBar().getMenu(i).getMenuComponents())
				if (k instanceof JMenuItem && ((JMenuItem) k).getText().trim().equals(text))
					return (JMenuItem) k;
		throw new AssertionError("no menu item " + text);
	}

	/** The showing window of the type, once it shows. */
	static <T extends Window> T shown(Class<T> type) throws Exception
	{
		return until(() -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return type.cast(w);
			return null;
		});
	}

	/** Waits for a message dialog, closes it and returns its title and message as "title: message". */
	static String dialog() throws Exception
	{
		JOptionPane p = inDialog(JOptionPane.class);
		JDialog d = (JDialog) SwingUtilities.getWindowAncestor(p);
		edt(() -> { d.dispose(); return null; });
		return d.getTitle() + ": " + p.getMessage();
	}

	/** Chooses f in the file chooser that shows. */
	static void choose(File f) throws Exception
	{
		JFileChooser c = inDialog(JFileChooser.class);
		later(() -> { c.setSelectedFile(f); c.approveSelection(); });
	}

	/** The first component of the type in a showing dialog, once one shows. */
	static <T extends Component> T inDialog(Class<T> type) throws Exception
	{
		return until(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && !all(w, type).isEmpty())
					return all(w, type).get(0);
			return null;
		});
	}
}
