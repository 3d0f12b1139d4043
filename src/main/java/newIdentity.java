/*
 * After Next, the typed name is stored in S and currentUser. fileWriter() then creates the user's
 * four mail folders and appends the name to user/userlist.txt, and currentuser() overwrites
 * user/current.txt and constructs a MailClient. An accountInfo window is constructed and this one
 * is hidden even if either write threw an IOException, which is only printed. Cancel just hides
 * the window.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

//Asks for a new user's name and sets up that user's folders.
public class newIdentity extends JFrame
{
    private String currentUser;
    private String S;
    private JTextField text1;
    private String user="user";

    public newIdentity()
    {
    super("New User ");
    // Both stay empty until Next is pressed. fileWriter() reads S and currentuser() reads
    // currentUser.
    S=new String();
    currentUser=new String();
    JLabel label1 = new JLabel("New Identity");
    JLabel label2 = new JLabel("Please Enter Your Name ");
    JButton cancel = new JButton("Cancel");
    JButton next = new JButton("Next");
    text1 = new JTextField(40);
    Container content = getContentPane();
   	JPanel panel1 = new JPanel();
   	JPanel panel2 = new JPanel();
	panel1.setLayout(new GridLayout(3,1));
	panel1.add(label1);
	panel1.add(label2);
	panel1.add(text1);
	panel2.setLayout(new GridLayout(1,5));
	ImageIcon info=new ImageIcon("");
        panel2.add(new JLabel(info));
        panel2.add(cancel);
	panel2.add(next);
	content.add(panel1,BorderLayout.CENTER);
	content.add(panel2,BorderLayout.SOUTH);
	cancel.addActionListener(new ActionListener()
       	{
        public void actionPerformed(ActionEvent ev)
           {
            setVisible(false);
           }
        });
    next.addActionListener(new ActionListener()
       	{
        public void actionPerformed(ActionEvent ev)
           {
           S=text1.getText();
           currentUser=S;
                   System.out.print(S);
				try
				{
				// currentuser() runs only if fileWriter() returned normally, because an exception
				// from the first call skips the second.
				fileWriter();currentuser();
				}catch (IOException ie){System.out.println(ie);}
            new accountInfo();
            setVisible(false);
           }
        });
	setBounds(200,200,400,120);
	setResizable(false);
	show();
	}
	/**
	 * Closing the window ends the JVM only when the program starts here.
	 */
	public static void main(String[] args)
	{
        newIdentity a= new newIdentity();
        a.addWindowListener(
                               new WindowAdapter()
                               {
                                   public void windowClosing(WindowEvent w)
                                   {
                                       System.exit(0);
                                   }
                               }
                              );
	}
	
	/**
	 * mkdirs() also creates user and the user's own folder as parents. The message prints only
	 * when INBOX was newly made. For a name already in use, no folders change, but the name is
	 * still appended again, so the file and the login list show it twice.
	 */
	public void fileWriter()throws IOException
	{
		boolean aa=true;
		File f=new File("user//"+S+"//INBOX//");
		File b=new File("user//"+S+"//BULK//");
		File o=new File("user//"+S+"//OUTBOX//");
		File t=new File("user//"+S+"//TRASH//");
		b.mkdirs();
		o.mkdirs();
		t.mkdirs();
		if(f.mkdirs()==true)
		{
		System.out.println("folder Created");
		}
		// Opened in append mode, so earlier names stay. Each name is written with a trailing
		// newline, which lets logging.open() count and read one name per line.
		OutputStreamWriter writer = new FileWriter("user//userlist.txt",aa);
		FileOutputStream out=new FileOutputStream("user//userlist.txt",aa);
        byte[] array= (""+S+"\n").getBytes();
        for(int i=0; i<array.length; i++)
        {
        	out.write(array[i]);
    	}
    	out.close();
    	writer.close();
	}
	
	/**
	 * Overwrites user/current.txt with just the name and no newline. contactClient takes the last
	 * line of this file as the current user, so it uses this name. The MailClient is constructed
	 * only after the file is written.
	 */
	public void currentuser()throws IOException
	{
		
		OutputStreamWriter writer = new FileWriter("user//current.txt");
		FileOutputStream out=new FileOutputStream("user//current.txt");
        byte[] array= (currentUser).getBytes();
        for(int i=0; i<array.length; i++)
        {
        	out.write(array[i]);
    	}
    	out.close();
    	writer.close();
    	new MailClient();
    }
}
