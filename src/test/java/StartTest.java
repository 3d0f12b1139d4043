/*
 * Covers the start window, creating an identity, account setup, the password window and the main
 * window's identity commands, each test beginning from an emptied user/. The start window is
 * driven by mouse presses at fixed points, so its hit areas are part of what is tested. After each
 * action the tests check files under user/, such as userlist.txt, current.txt and info.txt, and
 * which windows are showing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/** The start window, identities, their account and password, and the File menu. */
public class StartTest
{
	@Before
	public void clean() throws Exception
	{
		Gui.clean();
	}

	@Test
	public void startWindowListsUsersAndOpensTheChosenOne() throws Exception
	{
		Gui.write("user/userlist.txt", "ann\nbob\n");
		Gui.write("user/current.txt", "ann");
		logging start = Gui.edt(logging::new);
		// A press at 480,285 opens the user list; 480,350 confirms the selected user; 480,230
		// starts a new identity.
		Gui.press(start, 480, 285);
		JList users = Gui.find(start, JList.class, null);
		assertEquals(2, users.getModel().getSize());
		assertEquals("bob", users.getModel().getElementAt(1));
		// With nothing selected, confirming keeps the old current user and the start window stays
		// open.
		Gui.press(start, 480, 350);
		assertEquals("ann", Gui.read("user/current.txt"));
		assertTrue(start.isShowing());
		Gui.later(() -> users.setSelectedIndex(1));
		// Once a user is picked, current.txt changes and the password window replaces the start
		// window.
		Gui.press(start, 480, 350);
		assertEquals("bob", Gui.read("user/current.txt"));
		Gui.shown(password.class);
		assertFalse(start.isShowing());
	}

	@Test
	public void newIdentityMakesFoldersAndOpensMainWindowAndAccountSetup() throws Exception
	{
		Gui.write("user/userlist.txt", "ann\n");
		logging start = Gui.edt(logging::new);
		Gui.press(start, 480, 230);
		newIdentity n = Gui.shown(newIdentity.class);
		Gui.find(n, JTextField.class, null).setText("carol");
		// Next creates the four folders, appends the name to userlist.txt, makes it current, and
		// opens both the main window and account setup.
		Gui.click(Gui.find(n, JButton.class, "Next"));
		for (String f : new String[] { "INBOX", "BULK", "OUTBOX", "TRASH" })
			assertTrue(f, new File("user/carol/" + f).isDirectory());
		assertEquals("ann\ncarol\n", Gui.read("user/userlist.txt"));
		assertEquals("carol", Gui.read("user/current.txt"));
		Gui.shown(MailClient.class);
		Gui.shown(accountInfo.class);
	}

	@Test
	public void accountSetupWritesTheFiveValuesAndShowsThemAgain() throws Exception
	{
		// No info lines are given, so there is no info.txt and the form opens with empty fields.
		Gui.user("dan");
		accountInfo a = Gui.edt(accountInfo::new);
		String[] v = { "dan", "pw", "dan@localhost", "pop.local", "smtp.local" };
		List<JTextField> f = Gui.all(a, JTextField.class);
		for (int i = 0; i < 5; i++)
			f.get(i).setText(v[i]);
		Gui.click(Gui.find(a, JButton.class, "OK"));
		assertEquals(String.join("\n", v) + "\n", Gui.read("user/dan/info.txt"));
		assertFalse(a.isShowing());
		// A new form reads the saved file back into the same five fields, in the same order.
		f = Gui.all(Gui.edt(accountInfo::new), JTextField.class);
		for (int i = 0; i < 5; i++)
			assertEquals(v[i], f.get(i).getText());
	}

	@Test
	public void passwordOpensMainWindowOnlyWhenRight() throws Exception
	{
		Gui.user("ann", "ann", "secret", "ann@localhost", "127.0.0.1", "127.0.0.1");
		password p = Gui.edt(password::new);
		JPasswordField field = Gui.find(p, JPasswordField.class, null);
		field.setText("wrong");
		Gui.click(Gui.find(p, JButton.class, "ok"));
		// The dialog has an empty title, hence the leading colon, and the wrong entry is cleared
		// afterwards.
		assertEquals(": Invalid Password", Gui.dialog());
		assertEquals("", Gui.edt(field::getText));
		// The password is checked against the second line of info.txt.
		field.setText("secret");
		Gui.click(Gui.find(p, JButton.class, "ok"));
		Gui.shown(MailClient.class);
		assertFalse(p.isShowing());
	}

	@Test
	public void aboutShowsTheNameAndLogoffReturnsToTheStartWindow() throws Exception
	{
		Gui.user("ann", "ann", "secret", "ann@localhost", "127.0.0.1", "127.0.0.1");
		MailClient m = Gui.edt(MailClient::new);
		Gui.click(Gui.find(m, JButton.class, "About"));
		Gui.find(Gui.shown(about.class), javax.swing.JLabel.class, "Jmail Express");
		Gui.later(Gui.menu(m, "Logoff")::doClick);
		Gui.shown(logging.class);
		assertFalse(m.isShowing());
	}

	@Test
	public void openIdentityShowsStartWindowAndManageIdentityAccountSetup() throws Exception
	{
		Gui.user("ann", "ann", "secret", "ann@localhost", "127.0.0.1", "127.0.0.1");
		MailClient m = Gui.edt(MailClient::new);
		Gui.later(Gui.menu(m, "Open Identity")::doClick);
		// Disposes this start window so the check after Open finds the one the button opens, not
		// this one.
		Gui.shown(logging.class).dispose();
		Gui.click(Gui.find(m, JButton.class, "Open"));
		Gui.shown(logging.class);
		Gui.later(Gui.menu(m, "Manage Identity")::doClick);
		assertEquals("ann", Gui.find(Gui.shown(accountInfo.class), JTextField.class, null).getText());
	}
}
