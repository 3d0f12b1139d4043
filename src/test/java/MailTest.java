/*
 * Each test gets a fresh GreenMail rule with SMTP on port 3125 and POP3S on port 3195, both at
 * 127.0.0.1. The program's mail code is pointed at these servers through system properties. The
 * tests drive the main window through Gui: composing and sending with an attachment, receiving the
 * mailbox into the messages tab and saving an attachment, and mailing every contact in the address
 * book. Each test then checks what the server received or what the window shows.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

/** Sending, receiving and mailing the contacts through an in-process GreenMail on 127.0.0.1. */
public class MailTest
{
	static final ServerSetup SMTP = new ServerSetup(3125, "127.0.0.1", "smtp");

	@Rule
	public final GreenMailRule mail = new GreenMailRule(new ServerSetup[] { SMTP, new ServerSetup(3195, "127.0.0.1", "pop3s") });

	@BeforeClass
	public static void ports()
	{
		// JavaMail reads these from the system properties, which the receive code hands to its
		// session. Trust set to * lets the SSL connection accept the test server's certificate
		// without a trust store.
		System.setProperty("mail.smtp.port", "3125");
		System.setProperty("mail.pop3s.port", "3195");
		System.setProperty("mail.pop3s.ssl.trust", "*");
	}

	@Before
	public void clean() throws Exception
	{
		Gui.clean();
	}

	static Component tab(MailClient m, int i)
	{
		return Gui.find(m, JTabbedPane.class, null).getComponentAt(i);
	}

	@Test
	public void composeSendsToAndCcWithTheAttachedFile() throws Exception
	{
		Gui.user("ann", "ann", "secret", "ann@localhost", "127.0.0.2", "127.0.0.1");
		File file = new File("notes.bin");
		// Includes a zero byte and 200, which is negative as a Java byte, so only an exact
		// byte-for-byte round trip passes.
		byte[] bytes = { 0, 1, 2, (byte) 200, 10 };
		Files.write(file.toPath(), bytes);
		MailClient m = Gui.edt(MailClient::new);
		Component compose = tab(m, 1);
		// The test relies on tree order putting the To, Cc and Subject fields first.
		List<JTextField> f = Gui.all(compose, JTextField.class);
		f.get(0).setText("bob@localhost");
		f.get(1).setText("carl@localhost");
		f.get(2).setText("Hi");
		Gui.find(compose, JTextArea.class, null).setText("Hello Bob");
		Gui.click(Gui.find(compose, JButton.class, "Attached File"));
		Gui.choose(file.getAbsoluteFile());
		Gui.click(Gui.find(compose, JButton.class, "Send"));
		assertEquals("Message: Message Sent", Gui.dialog());

		MimeMessage[] got = mail.getReceivedMessages();
		// GreenMail keeps one copy for each recipient, so a single send to one To and one Cc
		// address arrives as two messages.
		assertEquals(2, got.length);
		assertEquals("carl@localhost", got[0].getRecipients(Message.RecipientType.CC)[0].toString());
		assertEquals("Hi", got[0].getSubject());
		// The typed text is the first body part and the file is the second.
		Multipart parts = (Multipart) got[0].getContent();
		assertEquals("Hello Bob", parts.getBodyPart(0).getContent());
		assertTrue(parts.getBodyPart(1).getFileName().endsWith("notes.bin"));
		assertArrayEquals(bytes, parts.getBodyPart(1).getInputStream().readAllBytes());

		// An empty To must produce an error dialog and deliver nothing, so the count stays at 2.
		f.get(0).setText("");
		Gui.click(Gui.find(compose, JButton.class, "Send"));
		assertTrue(Gui.dialog().startsWith("Error Occurred: error:"));
		assertEquals(2, mail.getReceivedMessages().length);
	}

	@Test
	public void receiveListsTheMailboxShowsAMessageAndSavesItsAttachment() throws Exception
	{
		// Creates the mailbox with the same login and password that are written to info.txt below,
		// which receive passes to connect.
		mail.setUser("ann@localhost", "ann", "secret");
		byte[] bytes = { 7, 0, (byte) 255, 13, 10 };
		GreenMailUtil.sendTextEmail("ann@localhost", "bob@localhost", "First", "first text", SMTP);
		GreenMailUtil.sendAttachmentEmail("ann@localhost", "bob@localhost", "Second", "second text", bytes,
				"application/octet-stream", "data.bin", "data", SMTP);
		Gui.user("ann", "ann", "secret", "ann@localhost", "127.0.0.1", "127.0.0.1");
		MailClient m = Gui.edt(MailClient::new);
		Gui.later(Gui.menu(m, "Receive Message")::doClick);
		Component messages = tab(m, 0);
		// The test does not wait for receiving to finish, so it polls until a list in the messages
		// tab holds both messages.
		JList list = Gui.until(() -> Gui.all(messages, JList.class).stream().filter(l -> l.getModel().getSize() == 2).findFirst().orElse(null));
		assertTrue(list.getModel().getElementAt(0).toString().contains("First"));
		assertTrue(list.getModel().getElementAt(1).toString().contains("Second"));

		// Index 1 is the second message, the one carrying data.bin.
		Gui.later(() -> list.setSelectedIndex(1));
		Gui.click(Gui.find(messages, JButton.class, "Show Message"));
		String shown = Gui.find(messages, JTextPane.class, null).getText();
		assertTrue(shown, shown.contains("Subject: Second") && shown.contains("second text"));
		Gui.click(Gui.find(messages, JButton.class, "Save Attachment"));
		File saved = new File("saved.bin").getAbsoluteFile();
		Gui.choose(saved);
		assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void contactMailReachesEachContactOnceThroughTheSmtpServer() throws Exception
	{
		Gui.user("ann", "ann", "secret", "ann@localhost", "127.0.0.2", "127.0.0.1");
		// index.jml lists the contact names. Each <name>.jml holds the e-mail, name, phone and
		// address lines, in the layout the address book test shows being written.
		Gui.write("user/ann/addressbook/index.jml", "x\ny\n");
		Gui.write("user/ann/addressbook/x.jml", "x@localhost\nx\n1\nhere\n");
		Gui.write("user/ann/addressbook/y.jml", "y@localhost\ny\n2\nthere\n");
		MailClient m = Gui.edt(MailClient::new);
		Gui.click(Gui.find(tab(m, 2), JButton.class, "Contact"));
		contactClient c = Gui.shown(contactClient.class);
		Gui.click(Gui.find(c, JButton.class, "Send"));
		// The trailing space is part of the expected dialog text.
		assertEquals("Message: Message Sent ", Gui.dialog());
		MimeMessage[] got = mail.getReceivedMessages();
		assertEquals(2, got.length);
		// The two contacts arrive as one message addressed to both, and GreenMail stores one copy
		// per recipient.
		assertEquals(2, got[0].getAllRecipients().length);
	}
}
