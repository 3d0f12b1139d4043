/*
 * Shows a fixed-size login window for the user named on the last line of user/current.txt. It
 * checks the typed password against the second line of that user's info.txt. The constructor loads
 * both values through readuser before it builds the widgets, so the label text and the expected
 * password are set before the button listener can run. A match opens MailClient and hides the
 * window; a mismatch shows an error and clears the field.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

class password extends JFrame
{
	public JLabel back,user;
	private Container ct=getContentPane();
	public JPasswordField pass;
	public String User,Pass;
	public JButton ok;
	
	public password()
	{
		super("Password Authentication");
		ct.setLayout(null);
		ImageIcon icon=new ImageIcon("loging/password.jpg");
		back=new JLabel(icon);
		back.setBounds(0,0,400,200);
		ct.add(back);
		// readuser has to run before the label is created, because the label text is taken from
		// User.
		readuser();
		pass=new JPasswordField();
		pass.setForeground(Color.red);
		pass.setBounds(100,130,170,20);
		back.add(pass);
		user=new JLabel(User);
		user.setForeground(Color.white);
		user.setFont(new Font("Verdana",Font.BOLD,12));
		user.setBounds(100,95,300,20);
		back.add(user);
		ok=new JButton("ok");
		ok.setBounds(290,125,80,25);
		back.add(ok);
		ok.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
			
				// If info.txt could not be read, Pass stays null and equals returns false, so
				// every entry is rejected.
				if(pass.getText().equals(Pass))
				{
					new MailClient();
					setVisible(false);
				}
				else
				{
					JOptionPane.showMessageDialog(null,"Invalid Password","",JOptionPane.ERROR_MESSAGE);
					pass.setText("");
				}
			}
		});
		
		setBounds(200,200,400,200);
		setResizable(false);
		show();
	}
	public static void main(String a[])
	{
		password a1=new password();
		// Closing the login window ends the whole program.
		a1.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent we)
			{
				System.exit(0);
			}
		});
	}
	public void readuser()
	{
		try
		{
						
			InputStreamReader in=new FileReader("user/current.txt");
			BufferedReader br=new BufferedReader(in);
			String line;
			while((line=br.readLine()) !=null)
			{
				// Each line overwrites User, so only the last line of current.txt counts; an empty
				// or unreadable file leaves User null, and the path below then becomes
				// user/null/info.txt.
				User=line;
			}
			in.close();
		}
		catch(Exception e){}

		try
		{
						
				
				FileReader in=new FileReader("user/"+User+"/info.txt");
				BufferedReader reader=new BufferedReader(in);
				String line;
				int cont=0;
				while((line=reader.readLine()) !=null)
				{
					// the second line of info.txt holds the password
					if(cont==1)
					Pass=line;
					
					cont=cont+1;
					
				}
				in.close();
			}
			catch(Exception e)
			{}
	}
}
