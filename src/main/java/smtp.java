import java.io.BufferedReader;
import java.io.FileReader;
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
import javax.swing.JOptionPane;

public class smtp
{
	public String from,to,displayName,smtpServer;
	public String subject;
	// Cc addresses, comma-separated; an empty string adds none.
	public String cc="";
	public String content;
	public String fileAttachment;

	public void send()
	{
		try
		{
			String current=new String();
			InputStreamReader current_in=new FileReader("user/current.txt");
			BufferedReader current_br=new BufferedReader(current_in);
			String line;
			
			while((line=current_br.readLine()) !=null)
			{			
				current=line;
			}
	
			current_in.close();
	
			String location[] = new String [5];
			
			String path1="user/"+current+"/info.txt";
			InputStreamReader reader1=new FileReader(path1);
			BufferedReader in1=new BufferedReader(reader1);
			String line1;
			int row1=0;
			
			while((line1=in1.readLine()) !=null)
			{
					location[row1]=line1;
					System.out.println(location[row1]);
					row1++;
					
			}
			from=location[2];
			smtpServer=location[4];
			// The user's name doubles as the sender's display name.
			displayName=current;
			reader1.close();
			System.out.println("\n\n"+smtpServer);
			System.out.println(from+"\n"+displayName);
			System.out.println(to);
			System.out.println(subject);
			System.out.print(content);
			Properties props = System.getProperties();
			// This writes into the JVM-wide system properties, so the host stays set for later
			// sessions in the same process.
			props.put("mail.smtp.host", smtpServer);
			Session session = Session.getInstance(props, null);
			MimeMessage msg = new MimeMessage(session);
			msg.setFrom(new InternetAddress(from,displayName));
			msg.addRecipient(Message.RecipientType.TO,new InternetAddress(to));
			// InternetAddress.parse accepts a comma-separated list; with the default empty cc it
			// returns no addresses, so no Cc is added.
			msg.addRecipients(Message.RecipientType.CC,InternetAddress.parse(cc));
			msg.setSubject(subject);
			MimeBodyPart mp = new MimeBodyPart();
			MimeBodyPart filePart = new MimeBodyPart();
			mp.setText(this.content);
			Multipart mpr = new MimeMultipart();
			mpr.addBodyPart(mp);
			// fileAttachment is a file path; a null value makes the FileDataSource constructor
			// throw, which ends in the error dialog.
			FileDataSource source = new FileDataSource(fileAttachment);
			filePart.setDataHandler(new DataHandler(source));
			if(fileAttachment != "")
			{
				filePart.setFileName(this.fileAttachment);
				mpr.addBodyPart(filePart);
			}
			msg.setContent(mpr);
			Transport.send(msg);
			JOptionPane.showMessageDialog(null,"Message Sent","Message",JOptionPane.PLAIN_MESSAGE);
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(null,"error:"+e,"Error Occurred",JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}
}
