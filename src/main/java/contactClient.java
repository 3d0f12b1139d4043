/*
 * Builds a fixed-size compose window that sends mail over SMTP to the addresses in the current
 * user's address book. Interface() lays out the fields, reads user/current.txt to learn the
 * current user, and fills the sender, server and recipient areas from that user's files. The
 * constructor then wires the buttons. Pressing Send runs getData(), which copies the field texts
 * into public fields and splits the recipient text into the address array, and then mailSend(),
 * which builds and sends a multipart message from them. The static ATTACH holds the path of the
 * one attached file; open() sets it and the remove button clears it.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class contactClient extends JFrame
{
    /**
     * Holds one recipient address per line; getData() splits this text on line breaks, so each
     * line becomes one recipient.
     */
    private JTextArea to;
    private JTextArea compose;
    private JTextField from;
    private JTextField subject;
    private JTextField mserver;
    private JButton attach,send,help,removeAttach;
    private Container c;
    private JScrollPane tosc,comsc;


    /**
     * Snapshots of the field texts, filled by getData() just before mailSend() reads them.
     */
    public String FROM,SERVER,SUB,MESSAGE,TO;
    /**
     * Static, so a path chosen in one window is seen by every contactClient in the same JVM. The
     * empty string means no attachment.
     */
    public static String ATTACH;

    /**
     * Only meaningful after getData(): entries 0 to length-1 hold the recipient lines, and
     * mailSend() reads exactly those.
     */
    private String []address;
    private String current;
    private JLabel icon;
    private int length;

    public contactClient()
    {
        super("JMail Express (Contact ...)");
        c=getContentPane();
        // With a null layout, every component is placed by the explicit setBounds calls in
        // Interface(). The frame is not resizable, so those positions stay valid.
        c.setLayout(null);
        // Reset for each new window, so a path left over from an earlier window is not sent again.
        ATTACH="";
        setBounds(50,30,700,520);
        setResizable(false);
        // Interface() must run first, because send() and attachFile() add listeners to buttons
        // that it creates.
        Interface();
        send();
        attachFile();
        show();
    }

    public static void main(String []args)
    {
        // Closing the window ends the JVM only when the program starts here. A window created
        // elsewhere keeps the JFrame default close action.
        contactClient sm=new contactClient();
        sm.addWindowListener(
                               new WindowAdapter()
                               {
                                   public void windowClosing(WindowEvent w)
                                   {
                                       System.exit(0);
                                   }
                               }
                            );
    }

    public void Interface()
    {
        from=new JTextField();
        from.setFont(new Font("Lucida Console",Font.PLAIN,12));
        from.setBorder(BorderFactory.createEtchedBorder());
        from.setBounds(70,10,370,22);
        c.add(from);


        subject=new JTextField("none");
        subject.setBounds(70,40,370,22);
        subject.setBorder(BorderFactory.createEtchedBorder());
        subject.setFont(new Font("Lucida Console",Font.PLAIN,12));
        c.add(subject);


        mserver=new JTextField();
        mserver.setBounds(70,70,370,22);
        mserver.setBorder(BorderFactory.createEtchedBorder());
        mserver.setFont(new Font("Lucida Console",Font.PLAIN,12));
        c.add(mserver);

        to=new JTextArea();
        to.setFont(new Font("Lucida Console",Font.PLAIN,12));
        tosc=new JScrollPane(to);
        tosc.setBounds(450,95,220,350);
        tosc.setBorder(BorderFactory.createEtchedBorder());
        c.add(tosc);


        try
        {
        InputStreamReader f=new FileReader("user/current.txt");
        BufferedReader b=new BufferedReader(f);
        String line;
            // Each line overwrites current, so the last line of current.txt names the user. If the
            // file can't be read, current stays null, and the paths built below contain the text
            // null.
            while((line=b.readLine())!=null)
            {
                current=line;
            }
            f.close();
        }
        catch(Exception e)
        {
        }

        try
        {
        InputStreamReader f1=new FileReader("user/"+current+"/info.txt");
        BufferedReader b1=new BufferedReader(f1);
        String line1;
        int i=0;
            // Counting from zero, line 2 of info.txt fills the sender field and line 4, the SMTP
            // server, the server field. For example, a five-line file locks both fields, and a
            // two-line file leaves both editable.
            while((line1=b1.readLine())!=null)
            {
                if(i==2)
                {
                from.setText(line1);
                from.setEditable(false);
                }
                if(i==4)
                {
                mserver.setText(line1);
                mserver.setEditable(false);
                }
                i++;
            }
        f1.close();
        }
        catch(Exception e)
        {
        }
        String ad="";
        try
        {
            // index.jml lists one contact name per line, and each name selects a file name.jml in
            // the same folder.
            InputStreamReader f2=new FileReader("user/"+current+"/addressbook/"+"index.jml");
            BufferedReader b2=new BufferedReader(f2);
            String line2;
            while((line2=b2.readLine())!=null)
            {
                try
                {
                InputStreamReader f3=new FileReader("user/"+current+"/addressbook/"+line2+".jml");
                BufferedReader b3=new BufferedReader(f3);
                String line3;
                int i=0;
                // Only the first line of each contact file, taken as its address, is kept. For
                // example, two contacts whose files start with A and B give the text A, newline,
                // B, newline.
                while((line3=b3.readLine())!=null)
                {
                    if(i==0)
                    {
                    ad=ad+line3+"\n";
                    }
                    i++;
                }
                f3.close();
                }
                catch(Exception e)
                {
                }
            }
            f2.close();
        }catch(Exception e)
        {
        }
        // The area stays empty when the address book can't be read, and the user can type
        // addresses in by hand.
        to.setText(ad);

        compose=new JTextArea();
        comsc=new JScrollPane(compose);
        comsc.setBounds(20,95,420,350);
        compose.setFont(new Font("Lucida Console",Font.PLAIN,12));
        comsc.setBorder(BorderFactory.createEtchedBorder());
        c.add(comsc);


        JLabel front1=new JLabel("From:");
        front1.setBounds(25,8,60,25);
        front1.setFont(new Font("Lucida Console",Font.PLAIN,14));
        front1.setForeground(Color.black);
        c.add(front1);

        JLabel front2=new JLabel("Sub:");
        front2.setBounds(25,40,60,25);
        front2.setFont(new Font("Lucida Console",Font.PLAIN,14));
        front2.setForeground(Color.black);
        c.add(front2);

        JLabel front3=new JLabel("Server:");
        front3.setBounds(10,70,70,25);
        front3.setFont(new Font("Lucida Console",Font.PLAIN,14));
        front3.setForeground(Color.black);
        c.add(front3);

        JLabel address=new JLabel("Contact Email Address");
        address.setBounds(455,70,200,25);
        address.setFont(new Font("Lucida Console",Font.PLAIN,14));
        address.setForeground(Color.black);
        c.add(address);

        JLabel name=new JLabel("JMail Express");
        name.setBounds(455,5,200,25);
        name.setFont(new Font("Verdana",Font.BOLD,18));
        name.setForeground(Color.blue);
        c.add(name);

        JLabel service=new JLabel("SMTP & POP3  mail client");
        service.setBounds(455,35,200,25);
        service.setFont(new Font("Verdana",Font.BOLD,12));
        service.setForeground(Color.yellow);
        c.add(service);

        help=new JButton("H E L P");
        help.setBounds(455,35,175,25);
        help.setFont(new Font("Tahoma",Font.BOLD,14));

        attach=new JButton("Attach File");
        attach.setBounds(20,450,130,25);
        attach.setFont(new Font("Lucida Console",Font.PLAIN,14));
        c.add(attach);

        removeAttach=new JButton("Remove Attachment");
        removeAttach.setBounds(200,450,170,25);
        removeAttach.setFont(new Font("Lucida Console",Font.PLAIN,14));
        c.add(removeAttach);

        send=new JButton("Send");
        send.setBounds(450,450,150,25);
        send.setFont(new Font("Lucida Console",Font.PLAIN,14));
        c.add(send);

    }

    /**
     * Copies every input's text into the public fields. It then turns the recipient text into an
     * array by writing it to address.tmp in the working directory and reading it back with
     * readLine(), which splits on line breaks. For example, A newline B newline yields
     * address[0]=A, address[1]=B and length 2.
     */
    public void getData()
    {
        FROM=from.getText();
        SUB=subject.getText();
        SERVER=mserver.getText();
        MESSAGE=compose.getText();
        TO=to.getText();

        try
        {
            FileWriter writer = new FileWriter("address.tmp");
            FileOutputStream out=new FileOutputStream("address.tmp");
            // getBytes() uses the platform default charset, and FileReader below reads with the
            // same default, so the text comes back unchanged.
            byte[] array= TO.getBytes();
            for(int i=0; i<array.length; i++)
            {
                 out.write(array[i]);
            }
            out.close();
            writer.close();
        }catch (IOException ie){}
        try
        {

        // A new array with room for 1000 lines is made on each call. length, not the array size,
        // tells mailSend() how many entries are valid.
        address=new String[1000];
        InputStreamReader f=new FileReader("address.tmp");
        BufferedReader b=new BufferedReader(f);
        String line;
        int i=0;
            while((line=b.readLine())!=null)
            {
            address[i]=line;
            System.out.println(address[i]);
            i++;
            }
        length=i;
        System.out.println(length);
        f.close();

        } catch (IOException ie){}
    }

    /**
     * Registers the Send handler. getData() must come before mailSend(), because mailSend() reads
     * only the public fields and the address array that getData() fills.
     */
    public void send()
    {
        send.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
            getData();
            mailSend();
            }
        });
    }

    /**
     * Builds and sends one message: a text body part always, the attachment part only when ATTACH
     * is set, then one TO recipient per stored line. Any exception, whether from address parsing,
     * the attachment file or the SMTP exchange, lands in the catch and is shown in an error
     * dialog. A failure before Transport.send means that nothing went out.
     */
    public void mailSend()
    {
        try
        {
    	  // Get system properties
    	  Properties props = System.getProperties();

    	  // Setup mail server
    	  props.put("mail.smtp.host", SERVER);

    	  // Get session
    	  Session session = Session.getInstance(props, null);

    	  // Define message
    	  MimeMessage message = new MimeMessage(session);
    	  // System.getProperties() returns the JVM-wide property set, so the SMTP host written
    	  // above stays set for later sends and for any other code in the process.
    	  message.setFrom(new InternetAddress(FROM,""));
    	  message.setSubject(SUB);


          MimeBodyPart mbp1 = new MimeBodyPart();
          mbp1.setText(MESSAGE);
          Multipart mp = new MimeMultipart();
          mp.addBodyPart(mbp1);
          // The attachment part is built every time but only joins the multipart inside the check
          // below. setFileName receives the full chosen path.
          MimeBodyPart mbp2 = new MimeBodyPart();
          FileDataSource fds = new FileDataSource(ATTACH);
          mbp2.setDataHandler(new DataHandler(fds));
          System.out.println("***"+ATTACH);
          if(ATTACH!="")
          {
          System.out.println("***"+ATTACH);
          mbp2.setFileName(ATTACH);
          mp.addBodyPart(mbp2);
          }
          message.setContent(mp);
          // Adds address[0] through address[length-1] as TO recipients. A line that doesn't parse
          // as an address makes the InternetAddress constructor throw, and the whole send is
          // abandoned.
          for(int i=0;i<length;i++)
          {
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(address[i]));
  	  }
              // Send message
              Transport.send(message);
              JOptionPane.showMessageDialog(null,"Message Sent ", "Message", 
                  				    JOptionPane.PLAIN_MESSAGE);
          }
    	 catch (Exception err)
          {
    	  JOptionPane.showMessageDialog(null,"error:"+err,"Error Occurred",
                  				    JOptionPane.ERROR_MESSAGE);
          System.out.println("Server is Busy..Please Try Later...");
          }
    }

    /**
     * Wires the attachment buttons. Remove clears ATTACH and takes away the marker label.
     * Resetting the bounds to 700 by 520 undoes the one-pixel change made by open(), so the frame
     * resizes and repaints without the label.
     */
    private void attachFile()
    {
            attach.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent ev)
                {
                open();
                System.out.println("@@"+ATTACH);
                }
            });
            removeAttach.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent ev)
                {
                ATTACH="";
                if(icon!=null)
                c.remove(icon);
                setBounds(50,30,700,520);
                System.out.println("Attachment:"+ATTACH);
                }
            });

            help.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent ev)
                {
                }
            });

	}

    /**
     * Shows a chooser limited to single files. Cancelling keeps whatever ATTACH held. Any other
     * result replaces ATTACH with the chosen file's full path, so at most one file is attached.
     */
    private void open()
    {
	int returnVal;
	JFileChooser fc=new JFileChooser();
	fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
	returnVal=fc.showOpenDialog(this);
	if(returnVal==JFileChooser.CANCEL_OPTION)
        {
        ATTACH=ATTACH;
        }
        else
        {
        ATTACH=(fc.getSelectedFile().getPath());
        setBounds(50,30,700,520);
        System.out.println("Atachment:"+ATTACH);

        // A small icon label next to the buttons marks that a file is attached. The label of the
        // file attached before gives way to it, so icon is the only one.
        if(icon!=null)
        c.remove(icon);
        ImageIcon icon1=new ImageIcon("images/1.gif");
        icon=new JLabel(icon1);
        icon.setBounds(150,448,25,25);
        c.add(icon);
        // A height of 521, one pixel more than usual, resizes the frame so that the label just
        // added is laid out and painted.
        setBounds(50,30,700,521);
        }
    }
}
