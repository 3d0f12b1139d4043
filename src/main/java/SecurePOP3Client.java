import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;

/**
 * Reads the whole INBOX of the current user's POP3 server over SSL and writes it under
 * user/<user>/: INBOX/message<n>.txt, INBOX/attach<n>.txt, INBOX/mes<n>_<name>, one line a
 * message in INBOXheader.txt, and the count in length.txt. Mail stays on the server.
 */
public class SecurePOP3Client
{
	public static int length;

	public static void receive() throws Exception
	{
		showInfo s=new showInfo();
		s.fileRead();
		String current=s.current;
		String line;

		String location[] = new String [5];
		InputStreamReader reader=new FileReader("user/"+current+"/info.txt");
		BufferedReader in=new BufferedReader(reader);
		int row=0;
		while((line=in.readLine()) !=null && row<location.length)
		{
			location[row]=line;
			row++;
		}
		reader.close();

		// Port and certificate trust come from the -D settings (mail.pop3s.port, mail.pop3s.ssl.trust).
		Properties props = System.getProperties();
		Session session = Session.getInstance(props, null);
		Store store = session.getStore("pop3s");
		store.connect(location[3], location[0], location[1]);
		Folder inbox = store.getFolder("INBOX");
		inbox.open(Folder.READ_ONLY);
		Message msgs[] = inbox.getMessages();
		String dir="user/"+current+"/INBOX/";
		String header="";
		for(int n=0;n<msgs.length;n++)
		{
			String from=""+msgs[n].getFrom()[0];
			String subject=msgs[n].getSubject();
			Object date=msgs[n].getSentDate();
			String text[]={"",""};
			part(msgs[n],dir+"mes"+n+"_",text);
			FileWriter mes=new FileWriter(dir+"message"+n+".txt");
			mes.write("From: "+from+"\nSubject: "+subject+"\nDate: "+date+"\n\n"+text[0]);
			mes.close();
			FileWriter att=new FileWriter(dir+"attach"+n+".txt");
			att.write(text[1].equals("") ? "no\n" : text[1]);
			att.close();
			header=header+from+"          "+subject+"          "+date+"\n";
		}
		inbox.close(false);
		store.close();
		FileWriter head=new FileWriter("user/"+current+"/INBOXheader.txt");
		head.write(header);
		head.close();
		FileWriter len=new FileWriter("user/"+current+"/length.txt");
		len.write(msgs.length+"\n");
		len.close();
		length=msgs.length;
	}

	// Adds the text of p to text[0]; an attached file is saved as prefix+name and named in text[1].
	private static void part(Part p,String prefix,String text[]) throws Exception
	{
		if(p.getFileName()!=null)
		{
			String name=new File(p.getFileName().replace('\\','/')).getName();
			InputStream is=p.getInputStream();
			FileOutputStream out=new FileOutputStream(prefix+name);
			int i;
			while((i=is.read())!=-1)
			out.write(i);
			out.close();
			text[1]=text[1]+name+"\n";
		}
		else if(p.getContent() instanceof Multipart)
		{
			Multipart mp=(Multipart)p.getContent();
			for(int i=0;i<mp.getCount();i++)
			part(mp.getBodyPart(i),prefix,text);
		}
		else
		text[0]=text[0]+p.getContent();
	}
}
