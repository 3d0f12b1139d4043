/*
 * Builds a fixed-size window holding two labels placed by absolute bounds, and shows it from the
 * constructor, so creating one is enough to display it.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;

//Small window with the program's name; closing it hides it.
public class about extends JFrame
{
	private Container ct=getContentPane();

	public about()
	{
		super("About...");
		// With a null layout each label needs its own setBounds, or it has no size and does not
		// appear.
		ct.setLayout(null);
		JLabel name=new JLabel("Jmail Express");
		name.setBounds(20,20,260,25);
		name.setFont(new Font("Verdana",Font.BOLD,18));
		name.setForeground(Color.blue);
		ct.add(name);
		JLabel service=new JLabel("SMTP & POP3  mail client");
		service.setBounds(20,55,260,25);
		service.setFont(new Font("Verdana",Font.BOLD,12));
		ct.add(service);
		setBounds(250,250,300,140);
		setResizable(false);
		show();
	}
}
