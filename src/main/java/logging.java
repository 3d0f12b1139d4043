/*
 * Shows the start window: a background image fills the frame, and three fixed rectangles act as
 * buttons through mousePressed. One rectangle hides the window and constructs newIdentity. One
 * reads user/userlist.txt through open() and shows the names in a list. One writes the selected
 * name to user/current.txt and constructs password. The second must come before the third, because
 * the third reads userList and the list's selection.
 */
import java.awt.Container;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class logging extends JFrame implements MouseListener, MouseMotionListener
{
  private JLabel status,back,newL,open;
  private Container c;
  private JList user;
  /**
   * Filled by open(). user is the list shown most recently, and its selection picks the name to
   * log in as.
   */
  private String []userList;
  /**
   * Becomes true once the user list has been shown.
   */
  public  boolean OPEN;
  public logging()
  {
    super("Jmail Express");
    OPEN=false;
    c=getContentPane();

    ImageIcon icon=new ImageIcon("loging/back.jpg");
    back=new JLabel(icon);
    c.setLayout(null);
    back.setBounds(0,0,600,450);
    c.add(back);

    status = new JLabel();
    status.setBounds(40,415,300,25);
    // Placed on the background label, it shows the position of the last click or press.
    back.add(status);

    addMouseListener(this);
    addMouseMotionListener(this);

    setBounds(100,80,600,470);
    show();
  }
  
  public void mouseClicked(MouseEvent e)
  {
    status.setText("Clicked at [" + e.getX() + ", " + e.getY() + "]");
  }
  
    public void mousePressed(MouseEvent e)
    {
        status.setText("Pressed at [" + e.getX() + ", " + e.getY() + "]");
        int x=e.getX();
        int y=e.getY();
        // Coordinates are relative to the frame, border included. A press at (480, 230) falls
        // inside x 433 to 530 and y 225 to 244, both bounds inclusive, and starts a new identity.
        if((x>=433&&x<=530)&&(y>=225&&y<=244))
        {
        this.setVisible(false);
        new newIdentity();
        }
        // Each press here rereads the file and adds another scrolled list at the same spot, and
        // user switches to the newest list.
        if((x>=433&&x<=530)&&(y>=275&&y<=300))
        {
        open();
        OPEN=true;
            user=new JList(userList);
            user.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            user.setFont(new Font("Lucida Console",Font.PLAIN,13));
            JScrollPane s3=new JScrollPane(user);
            s3.setBounds(50,200,300,150);
            back.add(s3);
            c.setBounds(100,80,600,472);

        }
        // Writes the selected name over user/current.txt, because both streams open it without
        // append, and opens the password window. If no list exists yet or nothing is selected,
        // the exception is swallowed before the file is opened, and nothing happens.
        if((x>=433&&x<=530)&&(y>=342&&y<=365))
        {
        try
		{
        byte[] array= userList[user.getSelectedIndex()].getBytes();
		FileWriter writer = new FileWriter("user/current.txt",false);

		FileOutputStream out=new FileOutputStream("user/current.txt");
			for(int i=0; i<array.length; i++)
        	{
        		 out.write(array[i]);
    		}
			out.close();
			writer.close();
		this.setVisible(false);
        new password();
		}catch (Exception ioe){}
        }
    }
  
    public void mouseReleased(MouseEvent e)
    {
    }
  
    public void mouseEntered(MouseEvent e)
    {
    }
  
    public void mouseExited(MouseEvent e)
    {
    }
  
    public void mouseDragged(MouseEvent e)
    {
    }
  
    public void mouseMoved(MouseEvent e)
    {
    }

    public static void main(String[] args)
    {
      logging a= new logging();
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
     * Reads user/userlist.txt twice: the first pass counts lines so that userList gets exactly
     * that size, and the second fills it with one name per line. If the first read fails, size
     * stays 0, userList is empty and the list shows nothing.
     */
    public void open()
	{
      int size=0;
      try
        {
        InputStreamReader f=new FileReader("user/userlist.txt");
        BufferedReader b=new BufferedReader(f);
        String line;
            int i=0;
            while((line=b.readLine())!=null)
            {
                i++;
            }
            f.close();
            size=i;
        }
        catch(Exception e)
        {
        }

        userList=new String[size];
        try
        {

        InputStreamReader f=new FileReader("user/userlist.txt");
        BufferedReader b=new BufferedReader(f);
        String line;
            int i=0;
            while((line=b.readLine())!=null)
            {
                userList[i]=line;
                i++;
            }
        f.close();
        } catch(Exception e)
        {
            System.out.println("error in reading file");
        }
    }
   
}
