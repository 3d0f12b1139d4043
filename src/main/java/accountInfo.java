/*
 * Builds a form of five labelled fields stacked 30 pixels apart and fills them from the current
 * user's info.txt. When OK is pressed, the fields are written back to that file, one line each,
 * and the window is hidden. readinfo resolves the current user once and keeps it in User, and the
 * OK handler reuses it to build the same path.
 */
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Account Setup for the current user. user/<user>/info.txt holds one value a line: user name,
 * password, mail address, POP3 server, SMTP server.
 */
public class accountInfo extends JFrame
{
	private Container ct=getContentPane();
	public JTextField field[]=new JTextField[5];
	public String label[]={"User Name:","Password:","Mail Address:","POP3 Server:","SMTP Server:"};
	public String User;
	public JButton ok;

	public accountInfo()
	{
		super("Account Setup");
		ct.setLayout(null);
		for(int i=0;i<field.length;i++)
		{
			JLabel l=new JLabel(label[i]);
			l.setBounds(20,20+30*i,100,20);
			ct.add(l);
			// Index 1 is the password line, so it gets a masked field; getText still returns its
			// plain text when the form is saved.
			if(i==1)
			field[i]=new JPasswordField();
			else
			field[i]=new JTextField();
			field[i].setBounds(130,20+30*i,220,20);
			ct.add(field[i]);
		}
		readinfo();
		ok=new JButton("OK");
		ok.setBounds(270,175,80,25);
		ct.add(ok);
		ok.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				try
				{
					FileWriter out=new FileWriter("user/"+User+"/info.txt");
					for(int i=0;i<field.length;i++)
					out.write(field[i].getText()+"\n");
					out.close();
				}
				catch(Exception e){System.out.println(e);}
				setVisible(false);
			}
		});
		setBounds(200,200,390,250);
		setResizable(false);
		show();
	}
	public void readinfo()
	{
		try
		{
			showInfo s=new showInfo();
			s.fileRead();
			User=s.current;
			String line;
			FileReader info=new FileReader("user/"+User+"/info.txt");
			BufferedReader reader=new BufferedReader(info);
			int cont=0;
			// Stops after five lines, so any extra lines are ignored. A missing file or missing
			// lines leave the fields empty, because every exception here is swallowed.
			while((line=reader.readLine()) !=null && cont<field.length)
			{
				field[cont].setText(line);
				cont=cont+1;
			}
			info.close();
		}
		catch(Exception e){}
	}
}
