/*
 * Each test starts from an empty user/ holding one user and its info.txt, opens the main window on
 * the event thread and inspects it through Gui. The checks cover the account dialog, the folder
 * list and currentfolder.txt, address book files and how they are shown, and mail already on disk
 * with its attachment buttons. They also cover the calendar tab, the Edit menu acting on the
 * focused field, and help windows that load pages from a local web folder. Tabs are reached by
 * index: 0 messages, 1 compose, 2 address book, 3 calendar.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Calendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.junit.Before;
import org.junit.Test;

/** The main window's tabs, folder list, Edit menu, account information and help pages. */
public class MainWindowTest
{
	MailClient m;

	@Before
	public void open() throws Exception
	{
		Gui.clean();
		// Every value differs, so the account dialog text shows which info.txt line lands where.
		Gui.user("ann", "ann-login", "secret", "ann@mail.local", "pop.local", "smtp.local");
		m = Gui.edt(MailClient::new);
	}

	Component tab(int i)
	{
		return Gui.find(m, JTabbedPane.class, null).getComponentAt(i);
	}

	@Test
	public void accountInformationShowsTheAccount() throws Exception
	{
		Gui.click(Gui.find(m, JButton.class, "Account Info"));
		// The dialog lists the login, the address and both servers, but not the password.
		assertEquals("Account Information(ann): \nUser Name      : ann-login\nMail Address : ann@mail.local\n"
				+ "POP3 Server  : pop.local\nSMTP server  : smtp.local", Gui.dialog());
	}

	@Test
	public void folderListStartsOnInboxAndWritesTheChosenFolder() throws Exception
	{
		// Opening the window writes INBOX here before anything is selected.
		assertEquals("INBOX", Gui.read("user/ann/currentfolder.txt"));
		JList folders = Gui.find(m, JList.class, null);
		// The list shows spaced-out display names, while the file receives the folder's directory
		// name.
		assertEquals("T r a s h", folders.getModel().getElementAt(3));
		Gui.later(() -> folders.setSelectedIndex(3));
		assertEquals("TRASH", Gui.read("user/ann/currentfolder.txt"));
	}

	@Test
	public void addressBookSavesAContactAndShowsItsDetails() throws Exception
	{
		// In tree order, tab 2's fields are e-mail, name and phone, and its first text pane holds
		// the postal address.
		List<JTextField> f = Gui.all(tab(2), JTextField.class);
		f.get(0).setText("eve@mail.local");
		f.get(1).setText("eve");
		f.get(2).setText("555");
		Gui.all(tab(2), JTextPane.class).get(0).setText("1 Road\nTown");
		Gui.click(Gui.find(tab(2), JButton.class, "Save Inforfation"));
		// The contact file is named after the name field and holds the e-mail, name and phone,
		// then the address lines; index.jml gains the name.
		assertEquals("eve@mail.local\neve\n555\n1 Road\nTown\n", Gui.read("user/ann/addressbook/eve.jml"));
		assertEquals("eve\n", Gui.read("user/ann/addressbook/index.jml"));

		// A fresh window reads the address book back from disk, which shows the save persisted.
		m = Gui.edt(MailClient::new);
		JList names = Gui.find(tab(2), JList.class, null);
		assertEquals("eve", names.getModel().getElementAt(0));
		Gui.later(() -> names.setSelectedIndex(0));
		// The second pane orders the details differently: name, e-mail, phone, a blank line, then
		// the address.
		assertEquals("Name: eve\nE-Mail: eve@mail.local\nPhone: 555\n\nAddress:\n1 Road\nTown\n",
				Gui.all(tab(2), JTextPane.class).get(1).getText());
	}

	@Test
	public void mailOnDiskOpensWithAButtonThatSavesEachAttachment() throws Exception
	{
		// length.txt says one message even though the header file has two lines, so only message 0
		// is read. Its attach0.txt names two files, stored as mes0_<name>, and each must get its
		// own Save Attachment button.
		Gui.write("user/ann/length.txt", "1\n");
		Gui.write("user/ann/INBOXheader.txt", "bob  Pair\nbob  Other\n");
		Gui.write("user/ann/INBOX/message0.txt", "From: bob\n\ntwo files\n");
		Gui.write("user/ann/INBOX/attach0.txt", "one.txt\ntwo.txt\n");
		Gui.write("user/ann/INBOX/mes0_one.txt", "first");
		Gui.write("user/ann/INBOX/mes0_two.txt", "second");
		m = Gui.edt(MailClient::new);
		List<JButton> save = Gui.all(tab(0), JButton.class);
		save.removeIf(b -> !b.getText().equals("Save Attachment"));
		assertEquals(2, save.size());
		// Different y positions show the two buttons are stacked rather than drawn over each
		// other.
		assertTrue(save.get(0).getY() != save.get(1).getY());
		String[] text = { "first", "second" };
		for (int i = 0; i < 2; i++)
		{
			Gui.click(save.get(i));
			File saved = new File("saved" + i + ".txt").getAbsoluteFile();
			Gui.choose(saved);
			assertEquals(text[i], Gui.read(saved.getPath()));
		}
	}

	@Test
	public void calendarShowsThisMonthWithTodayInGreen() throws Exception
	{
		Calendar now = Calendar.getInstance();
		// Takes the first three letters of the month name in the default locale; the heading must
		// start with them and end with five spaces and the year.
		String month = String.format("%tB", now).substring(0, 3);
		boolean heading = false;
		int green = 0;
		for (JLabel l : Gui.all(tab(3), JLabel.class))
		{
			String t = l.getText();
			heading |= t != null && t.startsWith(month) && t.endsWith("     " + now.get(Calendar.YEAR));
			if (Color.green.equals(l.getForeground()))
			{
				green++;
				assertEquals("" + now.get(Calendar.DATE), t);
				// Today's label sits in its weekday column, 300 plus 35 per day after Sunday; for
				// example, Wednesday (DAY_OF_WEEK 4) gives 300 + 35 * 3 = 405.
				assertEquals(300 + 35 * (now.get(Calendar.DAY_OF_WEEK) - 1), l.getX());
			}
		}
		assertTrue(heading);
		assertEquals(1, green);
	}

	@Test
	public void editCopiesPastesCutsAndDeletesInTheFocusedField() throws Exception
	{
		// Shows the compose tab first, because a field on a hidden tab cannot take focus.
		Gui.later(() -> Gui.find(m, JTabbedPane.class, null).setSelectedIndex(1));
		List<JTextField> f = Gui.all(tab(1), JTextField.class);
		// Copying the range 0 to 5 of "hello world" puts "hello" on the clipboard, and pasting it
		// into the empty third field yields "hello".
		focus(f.get(0), "hello world", 0, 5);
		Gui.later(Gui.menu(m, "Copy")::doClick);
		focus(f.get(2), "", 0, 0);
		Gui.later(Gui.menu(m, "Paste")::doClick);
		assertEquals("hello", f.get(2).getText());
		// Cutting the range 5 to 11 removes " world", leaving "hello".
		focus(f.get(0), "hello world", 5, 11);
		Gui.later(Gui.menu(m, "Cut")::doClick);
		assertEquals("hello", f.get(0).getText());
		// Deleting the range 1 to 3 of "abcdef" removes "bc".
		focus(f.get(1), "abcdef", 1, 3);
		Gui.later(Gui.menu(m, "Delete")::doClick);
		assertEquals("adef", f.get(1).getText());
	}

	static void focus(JTextField t, String text, int from, int to) throws Exception
	{
		// Waits until the field owns focus before selecting, since the Edit menu acts on whichever
		// field has focus.
		Gui.later(() -> { t.setText(text); t.requestFocusInWindow(); });
		Gui.until(t::isFocusOwner);
		Gui.later(() -> t.select(from, to));
	}

	@Test
	public void helpShowsTheSoftwarePageAndFollowsALink() throws Exception
	{
		new File("web").mkdirs();
		// Copies the pages from the project folder named by basedir into the working folder,
		// because the help windows load them from web/.
		for (String page : new String[] { "soft.htm", "index.htm" })
			Files.copy(new File(System.getProperty("basedir"), "web/" + page).toPath(), new File("web/" + page).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		Gui.later(Gui.menu(m, "About Software")::doClick);
		JEditorPane soft = Gui.find(Gui.shown(helpSoft.class), JEditorPane.class, null);
		Gui.until(() -> text(soft).contains("is an SMTP & POP3 mail client"));

		Gui.later(Gui.menu(m, "How to Use..")::doClick);
		JEditorPane use = Gui.find(Gui.shown(helpUse.class), JEditorPane.class, null);
		Gui.until(() -> text(use).contains("To receive mail"));
		// Takes the first link on the How to Use page and fires an activation for its absolute
		// URL, as a click would.
		AttributeSet a = (AttributeSet) ((HTMLDocument) use.getDocument()).getIterator(HTML.Tag.A).getAttributes();
		HyperlinkEvent click = new HyperlinkEvent(use, HyperlinkEvent.EventType.ACTIVATED,
				new java.net.URL(((HTMLDocument) use.getDocument()).getBase(), (String) a.getAttribute(HTML.Attribute.HREF)));
		Gui.later(() -> use.fireHyperlinkUpdate(click));
		// Following the link must load the software page into the same pane.
		Gui.until(() -> text(use).contains("is an SMTP & POP3 mail client"));
	}

	static String text(JEditorPane p)
	{
		try
		{
			// Collapses whitespace to single spaces, so phrases match however the HTML breaks its
			// lines.
			return p.getDocument().getText(0, p.getDocument().getLength()).replaceAll("\\s+", " ");
		}
		catch (Exception e)
		{
			return "";
		}
	}
}
