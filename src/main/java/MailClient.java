/*
 * Builds a Swing mail client window whose toolbar, menus, folder list and four tabs (Message,
 * Compose, Address Book, Calendar) read and write plain text files under user/<user>/, where
 * <user> is the last line of user/current.txt. The constructor sets the look and feel, adds the
 * menu bar, then builds the toolbar, the folder panel and the tabs, in that order. The folder
 * panel writes currentfolder.txt before the Message tab reads it to pick <folder>header.txt and
 * the message<n>.txt and attach<n>.txt files that the Show Message button displays. Receive
 * fetches mail through SecurePOP3Client and rebuilds the header list, Send hands the Compose
 * fields and the chosen attachment path to smtp, and the address book keeps one .jml file per
 * contact plus an index.jml of names.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.TextAction;

public class MailClient extends JFrame {

	private Container backLabel; //bãi nÒn

	/**
	 * Tabs are added in the order Message, Compose, Address Book, Calendar, so their indexes 0 to
	 * 3 are hard-wired into the menu and toolbar listeners that call setSelectedIndex.
	 */
	private JTabbedPane tabs = new JTabbedPane();

	private JLabel bgrLabel;

	private JPanel c; //Panel chÝnh

	private Icon bgr;

	private JToolBar toolBar;

	private int winWidth; //ChiÒu réng khung chÝnh

	private int winHeight; //ChiÒu cao khung chÝnh

	private int n;

	private JTextField To;

	private JTextField Cc;

	private JTextField Sub;

	private JTextArea compose;

	/**
	 * Path of the file to send with the next message; the empty string means none has been chosen
	 * or it was removed.
	 */
	private String ATACH = "";

	/**
	 * Label on the Compose panel that shows ATACH; it stays null until the first click on Attached
	 * File.
	 */
	private JLabel showAtach;

	/**
	 * White panel inside the header scroll pane; received() adds a new header list to it each time
	 * it runs.
	 */
	private JPanel indexPanel;

	private JTextPane message;

	private JScrollPane scroll;

	/**
	 * Header list shown on the Message tab; received() replaces it with a new JList, and its
	 * selected index becomes mchoice.
	 */
	private JList mlist = new JList();

	private JList ax;

	public JPanel Address;

	/**
	 * Number of the message shown by showMessage, kept so the Save Attachment listeners can build
	 * the stored file name when clicked.
	 */
	public int MN;

	public String shoMessage;

	public String Current;

	public int length;

	/**
	 * Index of the message to show, used as <n> in message<n>.txt and attach<n>.txt; getChoice
	 * starts it at 0.
	 */
	public int mchoice;

	public JButton show;

	public JButton update;

	public JTextField en_email;

	public JTextField en_name;

	public JTextField en_tele;

	public JTextPane en_addr;

	public JTextPane text;

	public String current;

	public String CURRENT;

	/**
	 * Folder name read from currentfolder.txt by received(); showMessage and the Save Attachment
	 * listeners use it as the folder directory.
	 */
	public String CFOLDER;

	/**
	 * Set to the name of the last attachment line read for the shown message.
	 */
	public String SATTACH;

	/**
	 * Folder names written to currentfolder.txt, matched by index to the display labels in folder,
	 * so both arrays must keep the same order and length.
	 */
	public String[] fval = { "INBOX", "BULK", "OUTBOX", "TRASH" };

	/**
	 * Spaced-out labels shown in the folder list; index i here stands for fval[i].
	 */
	public String[] folder = { "I n b o x", "B u l k", "O u t b o x",
			"T r a s h" };

	public JList folderList;

	public JButton saveAttachment;

	public JPanel Message;

	public JLabel saveAttach;

	// The Save Attachment buttons and labels of the message on screen.
	private Vector attachments = new Vector();

	/**
	 * Destination path last picked in the save dialog of saveAttachment.
	 */
	public String PATH;

	/**
	 * User name of the message on screen, stored for the Save Attachment listeners.
	 */
	public String CU;

	/**
	 * Order matters: the look and feel is set before any component is built, and addStart needs
	 * the content pane prepared above.
	 */
	public MailClient() {
		super("Jmail Express"); //từ khóa dùng gọi constructor của lớp cha
		backLabel = getContentPane(); //trả về tham chiếu xung quanh vùng nội dung của cửa sổ.
		// With no layout manager, the background label and everything on it are placed only by
		// their setBounds rectangles.
		backLabel.setLayout(null);

		// Runs before the menu and panels exist, so every component created afterwards picks up
		// the chosen look and feel.
		lookchange();
		addMenu();
		addStart();
		try {
			// The icon path is resolved against the working directory; if the image can't be found
			// or the path fails, the frame keeps the default icon.
			setIconImage(Toolkit.getDefaultToolkit().getImage(
					new File("images/mail.gif").getCanonicalPath()));
		} catch (Exception e) {
		}
		setSize(800, 600);
		show();
	}

	public static void main(String[] args) {
		// The constructor already makes the frame visible, so the close listener is attached to a
		// window that is on screen.
		MailClient cl = new MailClient();
		cl.addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {
				// Closing the window ends the whole program, including any dialogs opened from it.
				System.exit(0);
			}

		});

	}

	/**
	 * Builds the File, Edit, View, Message and Help menus; each item opens a dialog class,
	 * switches tab, or calls sendMessage or save.
	 */
	private void addMenu() {

		Font mfont = new Font("CG Omega", Font.BOLD, 13);
		JMenuBar menuBar = new JMenuBar();
		JMenu jmFile = new JMenu("    File        ");
		jmFile.setFont(mfont);
		jmFile.setMnemonic('F');

		JMenu jmEdit = new JMenu("       Edit               ");
		jmEdit.setFont(mfont);
		jmEdit.setMnemonic('E');

		JMenu jmHelp = new JMenu("     Help           ");
		jmHelp.setFont(mfont);
		jmHelp.setMnemonic('H');

		JMenu jmView = new JMenu("View               ");
		jmView.setMnemonic('V');
		jmView.setFont(mfont);

		JMenu jmMessage = new JMenu("Message                ");
		jmMessage.setMnemonic('M');
		jmMessage.setFont(mfont);

		JMenuItem jmNewIdentity = new JMenuItem("New Identity");
		jmNewIdentity.setFont(new Font("CG Omega", Font.PLAIN, 12));
		jmNewIdentity.setMnemonic('N');

		JMenuItem jmOpenIdentity = new JMenuItem("Open Identity");
		jmOpenIdentity.setFont(new Font("CG Omega", Font.PLAIN, 12));
		jmOpenIdentity.setMnemonic('O');

		JMenuItem jmManageIdentity = new JMenuItem("Manage Identity");
		jmManageIdentity.setMnemonic('M');
		jmManageIdentity.setFont(new Font("CG Omega", Font.PLAIN, 12));

		JMenuItem jmAccountManager = new JMenuItem("Acount Setup");
		jmAccountManager.setFont(new Font("CG Omega", Font.PLAIN, 12));
		jmAccountManager.setMnemonic('A');

		JMenuItem jmlogoff = new JMenuItem("Logoff");
		jmlogoff.setFont(new Font("CG Omega", Font.PLAIN, 12));
		jmlogoff.setMnemonic('L');

		JMenuItem jmExit = new JMenuItem("Exit");
		jmExit.setFont(new Font("CG Omega", Font.BOLD, 12));
		jmExit.setMnemonic('X');

		// Each dialog class does its work from its constructor; the local variable is not used
		// afterwards.
		jmNewIdentity.addActionListener(new ActionListener() { //Lắng nghe bấm New Identity

			public void actionPerformed(ActionEvent e) {
				newIdentity mi = new newIdentity();
			}

		});

		jmOpenIdentity.addActionListener(new ActionListener() { //Lắng nghe bấm Open Identity

			public void actionPerformed(ActionEvent e) {
				logging loginWindow = new logging();
			}

		});

		jmManageIdentity.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				accountInfo mi = new accountInfo();
			}

		});

		jmAccountManager.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				accountInfo mi = new accountInfo();

			}

		});

		// Logoff only hides this frame and opens a new login window; the frame and its state stay
		// in memory.
		jmlogoff.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				MailClient.this.setVisible(false);
				logging loginWindow = new logging();
			}

		});

		jmExit.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				System.exit(0);
			}

		});

		jmFile.add(jmNewIdentity);

		jmFile.addSeparator();

		jmFile.add(jmOpenIdentity);

		jmFile.add(jmManageIdentity);

		jmFile.addSeparator();

		jmFile.add(jmAccountManager);

		jmFile.add(jmlogoff);

		jmFile.addSeparator();

		jmFile.add(jmExit);

		JMenuItem jmComposeMessage = new JMenuItem("Compose Message");
		jmComposeMessage.setFont(new Font("CG Omega", Font.PLAIN, 12));
		jmComposeMessage.setMnemonic('C');

		JMenuItem jmSendMessage = new JMenuItem("Send Message");
		jmSendMessage.setFont(new Font("CG Omega", Font.PLAIN, 12));
		jmSendMessage.setMnemonic('S');

		JMenuItem jmReadMessage = new JMenuItem("Read Message");
		jmReadMessage.setFont(new Font("CG Omega", Font.PLAIN, 12));
		jmReadMessage.setMnemonic('R');

		JMenuItem jmReceiveMessage = new JMenuItem("Receive Message");
		jmReceiveMessage.setFont(new Font("CG Omega", Font.PLAIN, 12));
		jmReceiveMessage.setMnemonic('E');

		// Index 1 is the Compose tab, as set by the add order in addTabpane.
		jmComposeMessage.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				tabs.setSelectedIndex(1);

			}

		});

		jmSendMessage.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				sendMessage();

			}

		});

		jmReadMessage.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				tabs.setSelectedIndex(0);
			}

		});

		// Receive refetches mail and rebuilds the header list through save().
		jmReceiveMessage.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				save();
			}

		});

		jmMessage.add(jmReadMessage);

		jmMessage.addSeparator();

		jmMessage.add(jmComposeMessage);
		jmMessage.add(jmSendMessage);

		jmMessage.addSeparator();
		jmMessage.add(jmReceiveMessage);

		JMenuItem jmAccountInfor = new JMenuItem("Account Information");
		jmAccountInfor.setFont(new Font("CG Omega", Font.PLAIN, 12));
		jmAccountInfor.setMnemonic('I');

		JMenuItem jmAbout = new JMenuItem("About...");
		jmAbout.setFont(new Font("CG Omega", Font.PLAIN, 12));
		jmAbout.setMnemonic('A');

		JMenuItem jmAddressbook = new JMenuItem("Address Book");
		jmAddressbook.setFont(new Font("CG Omega", Font.PLAIN, 12));
		jmAddressbook.setMnemonic('B');

		JMenuItem jmCalendar = new JMenuItem("Calendar");
		jmCalendar.setFont(new Font("CG Omega", Font.PLAIN, 12));
		jmCalendar.setMnemonic('C');

		JMenuItem jmMessageView = new JMenuItem("Message...");
		jmMessageView.setFont(new Font("CG Omega", Font.PLAIN, 12));
		jmMessageView.setMnemonic('M');

		// An IOException from reading the account information is swallowed, so nothing is shown
		// when the read fails.
		jmAccountInfor.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				try {
					showInfo s = new showInfo();
					s.Display();
				} catch (IOException ex) {
				}

			}

		});

		jmAddressbook.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				tabs.setSelectedIndex(2);
			}

		});

		jmCalendar.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				tabs.setSelectedIndex(3);
			}

		});

		jmAbout.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				about am = new about();

			}

		});

		jmMessageView.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				tabs.setSelectedIndex(0);
			}

		});

		jmView.add(jmAccountInfor);

		jmView.addSeparator();
		jmView.add(jmAbout);

		jmView.add(jmAddressbook);
		jmView.add(jmCalendar);

		jmView.addSeparator();
		jmView.add(jmMessageView);

		JMenuItem jmAttCut = new JMenuItem("Cut                    ");
		jmAttCut.setFont(new Font("CG Omega", Font.PLAIN, 12));
		jmAttCut.setMnemonic('C');

		JMenuItem jmAttCopy = new JMenuItem("Copy                    ");
		jmAttCopy.setFont(new Font("CG Omega", Font.PLAIN, 12));
		jmAttCopy.setMnemonic('P');

		JMenuItem jmAttPaste = new JMenuItem("Paste                    ");
		jmAttPaste.setFont(new Font("CG Omega", Font.PLAIN, 12));
		jmAttPaste.setMnemonic('S');

		JMenuItem jmAttDelete = new JMenuItem("Delete                   ");
		jmAttDelete.setFont(new Font("CG Omega", Font.PLAIN, 12));
		jmAttDelete.setMnemonic('D');

		// Edit acts on the text field that last had the focus.
		jmAttCut.addActionListener(new DefaultEditorKit.CutAction());
		jmAttCopy.addActionListener(new DefaultEditorKit.CopyAction());
		jmAttPaste.addActionListener(new DefaultEditorKit.PasteAction());
		// TextAction gives access to the text component that has focus, the same way the cut, copy
		// and paste actions pick their target.
		jmAttDelete.addActionListener(new TextAction("delete") {

			public void actionPerformed(ActionEvent e) {
				// replaceSelection with an empty string deletes only the selected text and does
				// nothing when no text is selected.
				getFocusedComponent().replaceSelection("");
			}

		});

		jmEdit.add(jmAttCut);
		jmEdit.add(jmAttCopy);

		jmEdit.addSeparator();
		jmEdit.add(jmAttPaste);

		jmEdit.addSeparator();
		jmEdit.add(jmAttDelete);

		JMenuItem jmAboutSoftware = new JMenuItem("About Software");
		jmAboutSoftware.setFont(new Font("CG Omega", Font.PLAIN, 12));
		jmAboutSoftware.setMnemonic('A');

		JMenuItem jmUse = new JMenuItem("How to Use..");
		jmUse.setFont(new Font("CG Omega", Font.PLAIN, 12));
		jmUse.setMnemonic('U');

		jmAboutSoftware.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				helpSoft mi = new helpSoft();
			}

		});

		jmUse.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				helpUse mi = new helpUse();

			}

		});

		jmHelp.add(jmAboutSoftware);

		jmHelp.addSeparator();
		jmHelp.add(jmUse);

		// The menus appear left to right in the order they are added here.
		menuBar.add(jmFile);
		menuBar.add(jmEdit);
		menuBar.add(jmView);
		menuBar.add(jmMessage);
		menuBar.add(jmHelp);

		setJMenuBar(menuBar);

	}

	/**
	 * The add order fixes the tab indexes 0 Message, 1 Compose, 2 Address Book, 3 Calendar used by
	 * the menu and toolbar.
	 */
	public void addTabpane() {
		addMessage();
		addCompose(); //Phương thức viết thư
		addAddress(); //Phương thức address book
		addCalender();
		// "Center" is the string value of BorderLayout.CENTER, so the tabs fill the space left by
		// the toolbar and folder panel.
		c.add(tabs, "Center");
		tabs.setFont(new Font("CG Omega", Font.BOLD, 12));
	}

	/**
	 * Lays out the Message tab with absolute bounds: the header list at the top, Show Message
	 * under it, and the message text below; then loads the headers and shows message 0.
	 */
	private void addMessage() {
		Message = new JPanel();
		Message.setLayout(null);

		indexPanel = new JPanel();
		indexPanel.setBackground(Color.white);
		show = new JButton("Show Message");
		// The Message panel has a null layout, so this button and the scroll panes keep fixed
		// pixel positions.
		show.setBounds(450, 150, 150, 25);
		Message.add(show);

		scroll = new JScrollPane(indexPanel);
		scroll.setBorder(BorderFactory.createLoweredBevelBorder());
		scroll.setBounds(10, 30, 600, 100);

		JLabel catt = new JLabel(
				"          Sender                                                                                    Subject                                                      Date");
		catt.setForeground(Color.black);
		catt.setFont(new Font("CG Omega", Font.BOLD, 12));
		catt.setBorder(BorderFactory.createLoweredBevelBorder());
		catt.setBounds(10, 10, 600, 20);

		Message.add(scroll);

		message = new JTextPane();
		JScrollPane scroll1 = new JScrollPane(message);

		scroll1.setBorder(BorderFactory.createLoweredBevelBorder());
		scroll1.setBounds(10, 180, 600, 260);

		Message.add(scroll1);

		// Becomes tab index 0.
		tabs.addTab("Message", null, Message);

		try {
			// received() fills the header list from disk. Its exceptions are swallowed, and
			// getChoice still runs.
			received();
		} catch (Exception ex) {
		}

		// Runs after received() so the header list exists before the Show button listener reads
		// its selection.
		getChoice();

	}

	private void addInfo() {
		Container bI = new JPanel();
		tabs.addTab("Information", null, bI);
		bI.setLayout(new BorderLayout());
		String readme = "";
		readme += "  Software Development Project 1";
		readme += "                        Course No: CSE 2200";
		JLabel readmeLabel = new JLabel(readme);
		ImageIcon img2 = new ImageIcon("images/info.jpg");
		JLabel about2Label = new JLabel(img2);
		bI.add(readmeLabel, BorderLayout.NORTH);
		bI.add(about2Label, BorderLayout.CENTER);

	}

	/**
	 * Lays out To, Cc, Sub, the body area and the attachment and Send buttons with fixed pixel
	 * bounds on a null layout.
	 */
	private void addCompose() {
		JPanel Compose = new JPanel();
		Compose.setLayout(null);

		JLabel cTo = new JLabel("To:");
		cTo.setBounds(20, 30, 50, 25);
		cTo.setFont(new Font("Lucida Console", Font.PLAIN, 14));
		cTo.setForeground(Color.black);
		To = new JTextField();
		To.setBounds(50, 30, 500, 20);
		To.setFont(new Font("Lucida Console", Font.PLAIN, 12));
		To.setBorder(BorderFactory.createLoweredBevelBorder());

		Compose.add(cTo);
		Compose.add(To);

		JLabel cCc = new JLabel("Cc:");
		cCc.setBounds(20, 60, 50, 25);
		cCc.setFont(new Font("Lucida Console", Font.PLAIN, 14));
		cCc.setForeground(Color.black);
		Cc = new JTextField();
		Cc.setBounds(50, 60, 500, 20);
		Cc.setFont(new Font("Lucida Console", Font.PLAIN, 12));
		Cc.setBorder(BorderFactory.createLoweredBevelBorder());

		Compose.add(cCc);
		Compose.add(Cc);

		JLabel cSub = new JLabel("Sub:");
		cSub.setBounds(20, 100, 50, 25);
		cSub.setFont(new Font("Lucida Console", Font.PLAIN, 14));
		cSub.setForeground(Color.black);
		Sub = new JTextField();
		Sub.setBounds(50, 100, 500, 20);
		Sub.setFont(new Font("Lucida Console", Font.PLAIN, 12));
		Sub.setBorder(BorderFactory.createLoweredBevelBorder());

		Compose.add(cSub);
		Compose.add(Sub);

		compose = new JTextArea();
		JScrollPane scroll = new JScrollPane(compose);

		scroll.setBounds(50, 160, 500, 240);
		compose.setFont(new Font("Lucida Console", Font.PLAIN, 12));
		scroll.setBorder(BorderFactory.createLoweredBevelBorder());
		Compose.add(scroll);

		JButton addatach = new JButton("Attached File");
		addatach.setFont(new Font("Lucida Console", Font.PLAIN, 12));
		addatach.setBounds(50, 410, 150, 30);
		Compose.add(addatach);

		// Picks a file, then replaces the attachment label so only one label is ever on the panel.
		addatach.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				openFile();
				// The label of the file attached before gives way to the one for ATACH, so Remove
				// takes away the only label.
				if (showAtach != null) {
					Compose.remove(showAtach);
					Compose.repaint();
				}
				// The label shows ATACH as it is after openFile, so a cancelled dialog keeps
				// showing the previously chosen path.
				showAtach = new JLabel(ATACH);
				showAtach.setBounds(130, 140, 500, 25);
				showAtach.setFont(new Font("Lucida Console", Font.PLAIN, 10));
				showAtach.setForeground(Color.black);
				Compose.add(showAtach);
				// Changing the frame size makes Swing lay out and repaint the window, so the new
				// label appears; the heights differ from call to call so the size really changes.
				setBounds(0, 0, 800, 590);
			}

		});

		JButton remove = new JButton("Remove Attachment");
		remove.setFont(new Font("Lucida Console", Font.PLAIN, 12));
		remove.setBounds(210, 410, 170, 30);
		Compose.add(remove);

		remove.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Clearing ATACH means the next send carries no attachment.
				ATACH = "";
				Compose.remove(showAtach);
				// The height differs from the one set after attaching, so the resize forces a
				// repaint that hides the removed label.
				setBounds(0, 0, 800, 597);
			}

		});

		JLabel attach = new JLabel("Attachment: ");
		attach.setBounds(50, 140, 100, 25);
		attach.setFont(new Font("Lucida Console", Font.BOLD, 10));
		attach.setForeground(Color.black);
		Compose.add(attach);

		JButton csend = new JButton("Send");
		csend.setFont(new Font("Lucida Console", Font.PLAIN, 12));
		csend.setBounds(420, 410, 100, 30);
		Compose.add(csend);

		csend.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				sendMessage();
			}

		});
		// Becomes tab index 1.
		tabs.addTab("Compose", null, Compose);
	}

	private void addAddress() {
		Address = new JPanel();

		addressBook();

		// Becomes tab index 2.
		tabs.addTab("Address Book", null, Address);

	}

	/**
	 * Draws the current month on a background image: a header with month and year, seven weekday
	 * labels, and one label per day placed in a seven-column grid.
	 */
	private void addCalender() {
		String[] mn = { "January", "February", "March", "April", "May", "June",
				"Julay", "August", "September", "October", "November",
				"December" };
		String[] wk = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
		// Days per month from January to December; February gets one more below in years divisible
		// by 4.
		int[] dc = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

		Container ca = new JPanel();
		ca.setLayout(null);

		// today() fills mn (month, used as a 0 to 11 index), yr, st (the 1-based column of the
		// first day) and dt (today's day number), all read below.
		getBios bios = new getBios();
		bios.today();

		ImageIcon a1 = new ImageIcon("images/wall.jpg");
		JLabel a1l = new JLabel(a1);
		// The negative y shifts the background image up by 50 pixels inside the panel.
		a1l.setBounds(0, -50, 620, 520);
		ca.add(a1l);

		// bios.mn must be between 0 and 11 or this index throws.
		String mnt = mn[bios.mn] + "     " + bios.yr;
		JLabel mo = new JLabel(mnt);
		mo.setFont(new Font("Arial", Font.BOLD, 24));
		mo.setForeground(Color.white);
		mo.setBounds(300, 100, 300, 100);
		a1l.add(mo);

		for (int i = 0; i < wk.length; i++) {
			JLabel wd = new JLabel(wk[i]);
			wd.setFont(new Font("Arial", Font.BOLD, 12));
			wd.setForeground(Color.white);
			// Columns 5 and 6 (Fri and Sat) are drawn in red.
			if (i > 4)
				wd.setForeground(Color.red);
			// Each weekday column is 35 pixels wide, starting at x = 300; Sun is at 300 and Sat at
			// 510.
			wd.setBounds(300 + 35 * i, 200, 30, 25);
			a1l.add(wd);

		}

		int num = dc[bios.mn];
		// The month index 1 is February; any year divisible by 4 gets 29 days here.
		if (bios.mn == 1 && bios.yr % 4 == 0)
			num += 1;
		int rc2 = 0;
		// st2 is the 0-based column of the day being placed; for bios.st = 3, day 1 lands in
		// column 2 (Tue).
		int st2 = bios.st - 1;
		int cd2 = 1;
		// ij counts grid cells from the first day's cell; for bios.st = 3 and num = 30, it runs
		// from 2 to 31.
		for (int ij = st2; ij < bios.st - 1 + num; ij++) {

			// The row is the cell number divided by 7; with bios.st = 3, day 6 is cell 7 and
			// starts row 1.
			rc2 = ij / 7;
			// Wraps the column back to Sun after Sat, keeping st2 in step with ij modulo 7.
			if (st2 >= 7)
				st2 = 0;
			JLabel num2 = new JLabel("" + cd2);
			num2.setFont(new Font("Arial", Font.BOLD, 12));
			num2.setForeground(Color.yellow);
			// Day numbers in the Fri and Sat columns are red, like their weekday headers.
			if (st2 > 4)
				num2.setForeground(Color.red);
			// Today's day number is green, overriding the weekend red.
			if (cd2 == bios.dt)
				num2.setForeground(Color.green);
			// Rows are 30 pixels apart, starting at y = 220 just below the weekday labels at y =
			// 200.
			num2.setBounds(300 + 35 * st2, 220 + rc2 * 30, 30, 25);
			a1l.add(num2);
			st2++;
			cd2++;
		}

		tabs.addTab("Calendar", null, ca);
	}

	/**
	 * Builds a fixed toolbar of icon buttons whose listeners repeat the menu actions, and puts it
	 * at the top of the main panel.
	 */
	private void addtoolBar() {

		// Java substitutes its default font if no font by this name is installed.
		Font tf = new Font("Areal", Font.PLAIN, 10);
		toolBar = new JToolBar();

		JLabel space = new JLabel("     ");
		ImageIcon nimg = new ImageIcon("images/toolbar/new.gif");
		ImageIcon oimg = new ImageIcon("images/toolbar/open.gif");
		ImageIcon cimg = new ImageIcon("images/toolbar/compose.gif");
		ImageIcon simg = new ImageIcon("images/toolbar/send.gif");
		ImageIcon mimg = new ImageIcon("images/toolbar/message.gif");
		ImageIcon aimg = new ImageIcon("images/toolbar/addressbook.gif");
		ImageIcon ainfo = new ImageIcon("images/toolbar/accountinfo.gif");
		ImageIcon asetup = new ImageIcon("images/toolbar/accountsetup.gif");

		ImageIcon aboutimg = new ImageIcon("images/toolbar/about.gif");
		ImageIcon abtimg = new ImageIcon("images/toolbar/aboutsoft.gif");
		ImageIcon receive = new ImageIcon("images/toolbar/receive.gif");

		JButton newButton = new JButton("New", nimg);
		JButton openButton = new JButton("Open", oimg);
		JButton composeButton = new JButton("Compose", cimg);
		JButton sendButton = new JButton("Send", simg);
		JButton messageButton = new JButton("Message", mimg);
		JButton addressbookButton = new JButton("Address Book", aimg);
		JButton accountinfoButton = new JButton("Account Info", ainfo);
		JButton accountsetupButton = new JButton("Account Setup", asetup);

		JButton aboutButton = new JButton("About", aboutimg);
		JButton aboutsoftButton = new JButton("About Software", abtimg);
		JButton receiveButton = new JButton("Receive", receive);

		// Text is centred under each icon, and the empty border removes the usual button frame.
		newButton.setHorizontalTextPosition(SwingConstants.CENTER);
		newButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		newButton.setBorder(BorderFactory.createEmptyBorder());
		newButton.setFont(tf);

		openButton.setHorizontalTextPosition(SwingConstants.CENTER);
		openButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		openButton.setBorder(BorderFactory.createEmptyBorder());
		openButton.setFont(tf);

		composeButton.setHorizontalTextPosition(SwingConstants.CENTER);
		composeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		composeButton.setBorder(BorderFactory.createEmptyBorder());
		composeButton.setFont(tf);

		sendButton.setHorizontalTextPosition(SwingConstants.CENTER);
		sendButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		sendButton.setBorder(BorderFactory.createEmptyBorder());
		sendButton.setFont(tf);

		messageButton.setHorizontalTextPosition(SwingConstants.CENTER);
		messageButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		messageButton.setBorder(BorderFactory.createEmptyBorder());
		messageButton.setFont(tf);

		addressbookButton.setHorizontalTextPosition(SwingConstants.CENTER);
		addressbookButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		addressbookButton.setBorder(BorderFactory.createEmptyBorder());
		addressbookButton.setFont(tf);

		accountinfoButton.setHorizontalTextPosition(SwingConstants.CENTER);
		accountinfoButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		accountinfoButton.setBorder(BorderFactory.createEmptyBorder());
		accountinfoButton.setFont(tf);

		accountsetupButton.setHorizontalTextPosition(SwingConstants.CENTER);
		accountsetupButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		accountsetupButton.setBorder(BorderFactory.createEmptyBorder());
		accountsetupButton.setFont(tf);

		aboutButton.setHorizontalTextPosition(SwingConstants.CENTER);
		aboutButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		aboutButton.setBorder(BorderFactory.createEmptyBorder());
		aboutButton.setFont(tf);

		aboutsoftButton.setHorizontalTextPosition(SwingConstants.CENTER);
		aboutsoftButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		aboutsoftButton.setBorder(BorderFactory.createEmptyBorder());
		aboutsoftButton.setFont(tf);

		receiveButton.setHorizontalTextPosition(SwingConstants.CENTER);
		receiveButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		receiveButton.setBorder(BorderFactory.createEmptyBorder());
		receiveButton.setFont(tf);

		//Adding Components to ToolBar

		toolBar.add(space);
		toolBar.add(newButton);

		toolBar.addSeparator();

		toolBar.add(openButton);

		toolBar.addSeparator();
		toolBar.addSeparator();

		toolBar.add(composeButton);

		toolBar.addSeparator();

		toolBar.add(sendButton);

		toolBar.addSeparator();

		toolBar.add(receiveButton);

		toolBar.addSeparator();
		toolBar.addSeparator();
		toolBar.add(messageButton);

		toolBar.addSeparator();

		toolBar.add(addressbookButton);
		toolBar.addSeparator();
		toolBar.add(accountinfoButton);
		toolBar.addSeparator();
		toolBar.addSeparator();
		toolBar.add(accountsetupButton);
		toolBar.addSeparator();
		toolBar.addSeparator();
		toolBar.add(aboutButton);
		toolBar.addSeparator();
		toolBar.add(aboutsoftButton);

		// These listeners mirror the File, Message, View and Help menu items, using the same tab
		// indexes and dialog classes.
		newButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				newIdentity mi = new newIdentity();

			}

		});

		openButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				logging loginWindow = new logging();
			}

		});

		composeButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				tabs.setSelectedIndex(1);

			}

		});

		sendButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				sendMessage();

			}

		});

		messageButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				tabs.setSelectedIndex(0);

			}

		});

		addressbookButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				tabs.setSelectedIndex(2);
			}

		});

		accountinfoButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				try {
					showInfo s = new showInfo();
					s.Display();
				} catch (IOException ex) {
				}
			}

		});

		accountsetupButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				accountInfo ain = new accountInfo();

			}

		});

		aboutButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				about acn = new about();

			}

		});

		aboutsoftButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				helpSoft mi = new helpSoft();

			}

		});

		receiveButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				save();

			}

		});

		toolBar.setBorder(BorderFactory.createEtchedBorder());

		// A non-floatable toolbar can't be dragged out of the window.
		toolBar.setFloatable(false);

		// The toolbar sits at the top of c, above the folder panel and the tabs.
		c.add(toolBar, BorderLayout.NORTH);
	}

	/**
	 * Builds the left panel with the user name and the folder list, and records the folder choice
	 * in currentfolder.txt for received() to read.
	 */
	private void addleft() {

		String cuser = new String();
		try {
			// Only the last line of current.txt survives the loop, so it names the user; a read
			// error leaves the name empty and is printed.
			InputStreamReader getCurrent = new FileReader("user/current.txt");
			BufferedReader currentBuffer = new BufferedReader(getCurrent);
			String c = "";
			while ((c = currentBuffer.readLine()) != null) {

				cuser = c;

				// CURRENT is what the folder-list listener uses to find the user's directory.
				CURRENT = c;

				System.out.println("current user " + cuser);
			}
			getCurrent.close();
		} catch (Exception ex) {
			System.out.println("error:" + ex);
		}

		Container wb = new JPanel();
		wb.setLayout(new BorderLayout());

		JPanel help = new JPanel();
		help.setBackground(Color.white);

		JComponent scroll = new JScrollPane(help);
		scroll.setBorder(BorderFactory.createLoweredBevelBorder());
		ImageIcon img2 = new ImageIcon("images/3dmail.gif");
		JLabel about2Label = new JLabel(img2);
		about2Label.setBounds(10, 10, 100, 100);
		folderList = new JList(folder);
		folderList.setFont(new Font("CG Omega", Font.BOLD, 16));
		help.add(folderList);

		// Each selection change rewrites currentfolder.txt with the folder name; the header list
		// is reread from it only when received() runs again, as through save().
		folderList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {

				try {
					FileWriter f = new FileWriter("user/" + CURRENT
							+ "/currentfolder.txt");
					FileOutputStream fo = new FileOutputStream("user/"
							+ CURRENT + "/currentfolder.txt");
					// The selected index picks the matching name from fval; for index 2 the file
					// gets OUTBOX.
					byte[] b = fval[folderList.getSelectedIndex()].getBytes();
					for (int i = 0; i < b.length; i++)
						fo.write(b[i]);

					fo.close();
					f.close();
				} catch (IOException aq) {
				}

			}

		});
		// The main window starts on Inbox, so received() reads INBOXheader.txt.
		folderList.setSelectedIndex(0);

		// Shows the user name read above at the top of the left panel.
		JComponent headPanel = new JLabel("   " + cuser);
		headPanel.setFont(new Font("CG Omega", Font.BOLD, 12));
		headPanel.setForeground(Color.black);

		JLabel eastPanel = new JLabel("");
		JLabel westPanel = new JLabel("  ");
		ImageIcon bottomIcon = new ImageIcon("images/bottom.gif");
		JLabel bPanel = new JLabel(bottomIcon);

		wb.add(headPanel, BorderLayout.NORTH);
		wb.add(scroll, BorderLayout.CENTER);
		wb.add(bPanel, BorderLayout.SOUTH);
		wb.add(eastPanel, BorderLayout.EAST);
		wb.add(westPanel, BorderLayout.WEST);
		// The left panel takes the WEST side of c, leaving the centre to the tabs.
		c.add(wb, BorderLayout.WEST);

	}

	/**
	 * Switches Swing to the first look and feel the platform reports as installed.
	 */
	private void lookchange() {
		UIManager.LookAndFeelInfo lookAndFeels[] = UIManager
				.getInstalledLookAndFeels();

		try {
			// Any failure is printed and Swing keeps its current look and feel.
			UIManager.setLookAndFeel(lookAndFeels[0].getClassName());
			SwingUtilities.updateComponentTreeUI(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Puts a background image label on the content pane and a BorderLayout panel on top of it,
	 * then fills that panel.
	 */
	public void addStart() {

		bgr = new ImageIcon("info.jpg"); //Đọc ảnh từ file nội bộ
		bgrLabel = new JLabel(bgr); //Đọc ảnh vào component
		bgrLabel.setBounds(new Rectangle(0, 0, 800, 600)); //Đặt kích thước
		backLabel.add(bgrLabel); //Đổ vào bãi nền

		c = new JPanel(); //c: khung chính
		c.setBounds(new Rectangle(0, 0, 800, 600));
		// c lives inside the background label, so both are sized to the 800 by 600 frame.
		bgrLabel.add(c); //đổ khung chính vào component

		c.setLayout(new BorderLayout());
		// addleft must run before addTabpane: its folder selection writes currentfolder.txt, which
		// received() in the Message tab then reads.
		addtoolBar(); //Đọc toolBar
		addleft(); //đọc khung bên trái (gồm thư mục)
		addTabpane(); //Đọc khung chính

	}

	/**
	 * Copies the Compose fields and ATACH into a new smtp object and sends it; the fields are not
	 * cleared after sending.
	 */
	public void sendMessage() {

		String uto = "";
		String ucc = "";
		String usub = "";
		String umess = "";
		uto = To.getText();
		ucc = Cc.getText();
		usub = Sub.getText();
		umess = compose.getText();
		// Echoes the message being sent to the console.
		System.out.print("\n" + uto + "\n" + ucc + "\n" + usub + "\n" + umess
				+ "\n");
		smtp send = new smtp();
		send.to = uto;
		send.cc = ucc;
		send.subject = usub;
		send.content = umess;
		// An empty ATACH is passed on as is when no file is attached.
		send.fileAttachment = ATACH;
		// smtp.send shows its own dialog for a failure, and the compose fields are left as they were.
		try {
			send.send();
		} catch (Exception ue) {
		}

	}

	/**
	 * Lets the user choose one file to attach and stores its path in ATACH; cancelling keeps the
	 * earlier value.
	 */
	private void openFile() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int returnVal = chooser.showOpenDialog(MailClient.this);
		if (returnVal == JFileChooser.CANCEL_OPTION) {

			ATACH = ATACH;
			setBounds(0, 0, 800, 595);
		} else
			ATACH = chooser.getSelectedFile().getPath();
		// Resizing the frame forces a new layout and repaint of the Compose panel.
		setBounds(0, 0, 800, 596);
		System.out.println("Atachment:" + ATACH);
	}

	/**
	 * Rebuilds the header list: it reads the user from current.txt, the header count from
	 * length.txt, the folder from currentfolder.txt, then the lines of <folder>header.txt into a
	 * new JList.
	 */
	private void received() throws IOException {
		String cuser = new String();
		try {
			InputStreamReader getCurrent = new FileReader("user/current.txt");
			BufferedReader currentBuffer = new BufferedReader(getCurrent);
			String c = "";
			while ((c = currentBuffer.readLine()) != null) {

				cuser = c;

				System.out.println("current user " + cuser);
			}
			getCurrent.close();
		} catch (Exception ex) {
			System.out.println("error:" + ex);
		}

		// length.txt sits directly in the user's directory, not in a folder directory.
		String limit = "user/" + cuser + "/length.txt";

		// The first line holds the number of message headers.
		InputStreamReader getlimit = new FileReader(limit);
		BufferedReader limitBuffer = new BufferedReader(getlimit);
		// A first line that is not a number throws NumberFormatException, which the callers of
		// received() catch.
		String[] sub = new String[Integer.parseInt(limitBuffer.readLine())];
		getlimit.close();

		// If currentfolder.txt can't be read, the folder stays empty and the header file read
		// becomes user/<user>/header.txt.
		String currentfolder = "";

		try {

			InputStreamReader getcurrentfolder = new FileReader("user/"
					+ cuser + "/currentfolder.txt");
			BufferedReader currentfolderBuffer = new BufferedReader(
					getcurrentfolder);
			String cf = "";
			while ((cf = currentfolderBuffer.readLine()) != null) {
				currentfolder = cf;
				CFOLDER = cf;
			}

			getcurrentfolder.close();
		} catch (Exception aq) {
		}

		// For the INBOX folder this is user/<user>/INBOXheader.txt.
		String header = "user/" + cuser + "/" + currentfolder + "header.txt";
		InputStreamReader getsub = new FileReader(header);
		BufferedReader subBuffer = new BufferedReader(getsub);
		String ab = "";

		int row = 0;
		// FlowLayout centres the list in the white panel.
		indexPanel.setLayout(new FlowLayout());
		while ((ab = subBuffer.readLine()) != null) {
			// The header file may have no more lines than the count in length.txt; fewer lines
			// leave null entries at the end of the list.
			sub[row] = ab;

			System.out.println(sub[row]);
			row++;

		}
		getsub.close();

		// A new list is created on each call, so any selection on the old one is lost and mchoice
		// must be chosen again.
		mlist = new JList(sub);
		mlist.setVisibleRowCount(5);

		indexPanel.add(mlist);
		// The frame is set back to full size, which forces the panel with the new list to be laid
		// out.
		setBounds(0, 0, 800, 600);

	}

	/**
	 * Removes the current header list, fetches new mail through SecurePOP3Client, then calls
	 * received() to rebuild the list; any exception stops it silently.
	 */
	public void save() {
		try {
			// The old list is removed first so received() doesn't stack a second list in the
			// panel; if the fetch throws, the panel stays empty until the next successful run.
			indexPanel.remove(mlist);
			setBounds(0, 0, 800, 599);
			SecurePOP3Client.receive();
			length = SecurePOP3Client.length;
			// received() rereads currentfolder.txt, so this also shows the folder last chosen in
			// the folder list.
			received();
		} catch (Exception ex) {
		}

	}

	/**
	 * Loads message<mchoice>.txt of the current folder into the message pane and adds a Save
	 * Attachment button and label for each name listed in attach<mchoice>.txt.
	 */
	public void showMessage() {
		shoMessage = new String("");
		String cuser = new String("");
		try {
			FileReader temp = new FileReader("user/current.txt");
			BufferedReader in = new BufferedReader(temp);
			String ip = "";
			while ((ip = in.readLine()) != null) {
				cuser = ip;

			}
			temp.close();
		} catch (Exception ab) {
		}

		try {
			// For mchoice 2 in INBOX this opens user/<user>/INBOX/message2.txt; if it is missing,
			// the catch skips the attachment part and the pane is cleared.
			InputStreamReader getMessage = new FileReader("user/" + cuser + "/"
					+ CFOLDER + "/message" + mchoice + ".txt");
			BufferedReader getMessageBuffer = new BufferedReader(getMessage);
			String si = "";
			while ((si = getMessageBuffer.readLine()) != null) {

				// readLine drops line endings, so each line gets a newline back.
				shoMessage = shoMessage + si + "\n";
			}
			getMessage.close();

			InputStreamReader getAtachment = new FileReader("user/" + cuser + "/"
					+ CFOLDER + "/attach" + mchoice + ".txt");
			BufferedReader getAtachmentBuffer = new BufferedReader(getAtachment);
			String ga = "";
			// The buttons and labels of the message shown before are taken down first.
			for (int i = 0; i < attachments.size(); i++)
				Message.remove((Component) attachments.get(i));
			attachments.clear();
			Message.repaint();
			// CU and MN are stored in fields because the button listener reads them only when
			// clicked; each button keeps the name of its own attachment as its action command.
			CU = cuser;
			MN = mchoice;
			while ((ga = getAtachmentBuffer.readLine()) != null) {
				// attach<n>.txt holds either "no" or attachment names. Each line other than "no"
				// adds a button and label: the first above the message, the others in rows under it.
				if (ga.compareTo("no") != 0) {
					// Integer arithmetic: with one attachment pair already added (size 2) y is 420
					// + 25 = 445, with two pairs (size 4) y is 470.
					int y = attachments.isEmpty() ? 140 : 420 + 25 * attachments.size() / 2;
					saveAttachment = new JButton("Save Attachment");
					saveAttachment.setBounds(10, y, 150, 25);
					// Storing the name as the action command lets one listener shape serve every
					// button; the listener reads it back with getActionCommand.
					saveAttachment.setActionCommand(ga);
					Message.add(saveAttachment);
					SATTACH = ga;
					saveAttach = new JLabel(ga);
					saveAttach.setBounds(200, y, 150, 25);
					saveAttach.setFont(new Font("Verdana", Font.BOLD, 12));
					saveAttach.setForeground(Color.black);
					Message.add(saveAttach);
					attachments.add(saveAttachment);
					attachments.add(saveAttach);
					setBounds(0, 0, 800, 601);

					saveAttachment.addActionListener(new java.awt.event.ActionListener() {
								public void actionPerformed(java.awt.event.ActionEvent e) {
									// The stored attachment is user/<user>/<folder>/mes<n>_<name>;
									// for message 3 and name a.txt in INBOX, mes3_a.txt.
									saveAttachment("user/" + CU + "/"
											+ CFOLDER + "/mes" + MN + "_"
											+ e.getActionCommand());

								}
							});
				} else {
					// A "no" line takes down the most recently added button and label, if there is
					// one.
					if (saveAttachment != null) {
						Message.remove(saveAttachment);
						Message.remove(saveAttach);
					}
					setBounds(0, 0, 800, 599);
				}
			}
			getAtachment.close();
		} catch (Exception abc) {
		}

		System.out.println("dip  __" + shoMessage);

		// Runs even after an exception, so the pane shows whatever text was read, or nothing when
		// the message file couldn't be opened.
		message.setText(shoMessage);

	}

	/**
	 * Shows message 0 at start-up, then hooks the Show button so each click shows the message
	 * selected in the header list.
	 */
	public void getChoice() {

		mchoice = 0;

		showMessage();

		// getChoice runs once from addMessage, so the Show button gets a single listener.
		show.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {

				// With nothing selected the index is -1, message-1.txt is not found and the
				// message pane is cleared.
				mchoice = mlist.getSelectedIndex();
				System.out.println(mchoice);
				showMessage();
			}
		});

	}

	/**
	 * Builds the Address Book tab: a name list from index.jml, a read-only detail pane, entry
	 * fields and buttons to open the contact window and to save a contact.
	 */
	public void addressBook() {
		Address.setLayout(null);
		current = new String();
		try {
			FileReader temp = new FileReader("user/current.txt");
			BufferedReader in = new BufferedReader(temp);
			String ip = "";
			while ((ip = in.readLine()) != null) {
				current = ip;

				System.out.println("current user " + current);
			}
			temp.close();
		} catch (Exception ac) {
		}

		// Creates user/<user>/addressbook and any missing parent directories; an existing
		// directory is left as it is.
		new File("user//" + current + "//addressbook//").mkdirs();

		JButton contact = new JButton("Contact");
		contact.setBounds(80, 240, 200, 25);
		contact.setFont(new Font("Tahoma", Font.BOLD, 12));
		Address.add(contact);

		contact.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The contact window does its work from its constructor; the variable is not used.
				contactClient expert = new contactClient();

			}

		});

		en_email = new JTextField();
		en_email.setBounds(80, 300, 200, 20);
		en_email.setBorder(BorderFactory.createLoweredBevelBorder());
		en_email.setFont(new Font("Lucida Console", Font.PLAIN, 12));
		Address.add(en_email);

		en_name = new JTextField();
		en_name.setBounds(80, 330, 200, 20);
		en_name.setBorder(BorderFactory.createLoweredBevelBorder());
		en_name.setFont(new Font("Lucida Console", Font.PLAIN, 12));
		Address.add(en_name);

		en_tele = new JTextField();
		en_tele.setBounds(80, 360, 200, 20);
		en_tele.setBorder(BorderFactory.createLoweredBevelBorder());
		en_tele.setFont(new Font("Lucida Console", Font.PLAIN, 12));
		Address.add(en_tele);

		en_addr = new JTextPane();
		JScrollPane scroll = new JScrollPane(en_addr);
		scroll.setBounds(400, 300, 200, 80);
		scroll.setBorder(BorderFactory.createLoweredBevelBorder());
		en_addr.setFont(new Font("Lucida Console", Font.PLAIN, 12));
		Address.add(scroll);

		JLabel cemail = new JLabel("E-Mail:");
		cemail.setBounds(15, 295, 80, 25);
		cemail.setFont(new Font("Verdana", Font.BOLD, 12));
		cemail.setForeground(Color.black);
		Address.add(cemail);

		JLabel cname = new JLabel("Name:");
		cname.setBounds(15, 325, 80, 25);
		cname.setFont(new Font("Verdana", Font.BOLD, 12));
		cname.setForeground(Color.black);
		Address.add(cname);

		JLabel ctele = new JLabel("Phone:");
		ctele.setBounds(15, 355, 80, 25);
		ctele.setFont(new Font("Verdana", Font.BOLD, 12));
		ctele.setForeground(Color.black);
		Address.add(ctele);

		JLabel caddr = new JLabel("Address:");
		caddr.setBounds(325, 295, 80, 25);
		caddr.setFont(new Font("Verdana", Font.BOLD, 12));
		caddr.setForeground(Color.black);
		Address.add(caddr);

		// Saves the entered contact and appends its name to index.jml.
		JButton update = new JButton("Save Inforfation");
		update.setBounds(80, 400, 200, 25);
		update.setFont(new Font("Verdana", Font.BOLD, 12));
		update.setForeground(Color.black);
		Address.add(update);

		update.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				String name = new String();
				String email = new String();
				String phone = new String();
				String address = new String();

				email = en_email.getText();
				name = en_name.getText();
				phone = en_tele.getText();
				address = en_addr.getText();

				// The contact file holds email, name and phone on one line each, then the address,
				// which may span several lines; the selection listener below reads it in that
				// order.
				String data = email + "\n" + name + "\n" + phone + "\n"
						+ address + "\n";

				try {
					// The file is named after the contact name, so saving the same name again
					// replaces its file while the index gets the name appended once more.
					FileWriter insafe = new FileWriter("user/" + current
							+ "/addressbook/" + name + ".jml");
					FileOutputStream afe = new FileOutputStream("user/"
							+ current + "/addressbook/" + name + ".jml");
					byte[] bv = data.getBytes();
					for (int bi = 0; bi < bv.length; bi++)
						afe.write(bv[bi]);
					afe.close();
					insafe.close();
				} catch (Exception at) {
				}

				String saveaddress = new String();

				// If index.jml doesn't exist yet, the read fails silently and the new index holds
				// only this name.
				try {
					InputStreamReader getsa = new FileReader("user/" + current
							+ "/addressbook/index.jml");
					BufferedReader gsa = new BufferedReader(getsa);
					String any = "";
					while ((any = gsa.readLine()) != null) {

						saveaddress = saveaddress + any + "\n";

					}
					getsa.close();
				} catch (Exception at) {
				}

				// The rewritten index is the old contents plus the new name on its own line.
				String atv = saveaddress + name + "\n";
				try {
					FileWriter insa = new FileWriter("user/" + current
							+ "/addressbook/index.jml");
					FileOutputStream afe = new FileOutputStream("user/"
							+ current + "/addressbook/index.jml");
					byte[] bv = atv.getBytes();
					for (int bi = 0; bi < bv.length; bi++)
						afe.write(bv[bi]);
					afe.close();
					insa.close();
					// The name list on screen shows the new index.
					ax.setListData(atv.split("\n"));
				} catch (Exception at) {
				}

			}

		});

		// The list holds at most 100 names: a 101st line throws, the catch keeps the first 100,
		// and unused slots stay null.
		String[] subj = new String[100];
		int h = 0;

		try {
			InputStreamReader getsub = new FileReader("user/" + current
					+ "/addressbook/index.jml");
			BufferedReader subBuffer = new BufferedReader(getsub);
			String ab = "";

			while ((ab = subBuffer.readLine()) != null) {
				subj[h] = ab;

				h++;

			}
			getsub.close();

		} catch (Exception ae) {
		}

		// Single selection, so the detail pane always shows one contact at a time.
		ax = new JList(subj);
		ax.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane cmesjs = new JScrollPane(ax);
		cmesjs.setBounds(80, 80, 200, 150);
		cmesjs.setBorder(BorderFactory.createLoweredBevelBorder());
		ax.setFont(new Font("Lucida Console", Font.PLAIN, 12));
		Address.add(cmesjs);

		text = new JTextPane();
		text.setEditable(false);
		JScrollPane tna = new JScrollPane(text);
		tna.setBounds(350, 80, 250, 150);
		tna.setBorder(BorderFactory.createLoweredBevelBorder());

		text.setFont(new Font("Lucida Console", Font.PLAIN, 12));

		Address.add(tna);

		JLabel jAddressl = new JLabel("Name");
		jAddressl.setBounds(82, 55, 100, 25);
		jAddressl.setForeground(Color.black);
		jAddressl.setFont(new Font("Tahoma", Font.BOLD, 12));

		Address.add(jAddressl);

		JLabel jAddressl2 = new JLabel("Information");
		jAddressl2.setBounds(352, 55, 100, 25);
		jAddressl2.setForeground(Color.black);
		jAddressl2.setFont(new Font("Tahoma", Font.BOLD, 12));

		Address.add(jAddressl2);

		// Reads the selected name's .jml file and shows its fields in the detail pane.
		ax.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {

				String string2 = new String();
				String info[] = new String[4];

				// info[3] starts empty so address lines can be appended to it; entries 0 to 2 stay
				// null if the file is missing or shorter.
				info[3] = "";

				try {
					InputStreamReader aleft = new FileReader("user/" + current
							+ "/addressbook/" + ax.getSelectedValue()
							+ ".jml");
					BufferedReader laleft = new BufferedReader(aleft);
					String string1 = "";
					int i = 0;
					while ((string1 = laleft.readLine()) != null) {
						// The first three lines fill email, name and phone; i then stays at 3, so
						// every later line is appended to the address.
						if (i < 3) {
							info[i] = string1;
							i++;
						} else {
							info[i] = info[i] + string1 + "\n";
						}
					}
					aleft.close();
				} catch (Exception ex) {
				}
				// For a file with lines a@b, Ann, 123, Main St, this shows "Name: Ann", "E-Mail:
				// a@b", "Phone: 123", a blank line, then "Address:" and "Main St".
				string2 = "Name: " + info[1] + "\n" + "E-Mail: " + info[0]
						+ "\n" + "Phone: " + info[2] + "\n" + "\n"
						+ "Address:" + "\n" + info[3];

				text.setText(string2);

			}

		});

	}

	/**
	 * Asks for a destination and copies the stored attachment file t there byte by byte; read or
	 * write errors are swallowed.
	 */
	public void saveAttachment(String t) {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int returnVal = chooser.showSaveDialog(this);
		// Cancel leaves PATH unchanged and copies nothing.
		if (returnVal == JFileChooser.CANCEL_OPTION)
			return;
		else
			PATH = chooser.getSelectedFile().getPath();

		try {
			FileInputStream openFile = new FileInputStream(t);

			FileOutputStream toFile = new FileOutputStream(PATH);

			int i;
			while (true) {

				// read() returns the next byte as 0 to 255, or -1 at the end of the file, which
				// ends the loop.
				i = openFile.read();

				if (i == -1)
					break;

				toFile.write(i);

			}
			openFile.close();
			toFile.close();
		} catch (Exception ex) {
		}

	}

}
