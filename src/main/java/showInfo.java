import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JOptionPane;

class showInfo
{	
String current;
	void Display() throws IOException
	{
		current=new String();
		fileRead();

		// There are only five slots, so an info.txt with more than five lines throws
		// ArrayIndexOutOfBoundsException, and lines that are missing show as null.
		String location[] = new String [5];
			
				String path="user/"+current+"/info.txt";
				InputStreamReader reader=new FileReader(path);
				BufferedReader in=new BufferedReader(reader);
				String line;
				int row=0;
			
				while((line=in.readLine()) !=null)
				{
					location[row]=line;
					System.out.println(location[row]);
					row++;
					
				}
				reader.close();
				
		
		String msg="\n"+"User Name      : "+location[0];
		msg=msg+"\n";
		msg=msg+"Mail Address : "+location[2];
		msg=msg+"\n";
		
		msg=msg+"POP3 Server  : "+location[3];
		msg=msg+"\n";
		msg=msg+"SMTP server  : "+location[4];

		JOptionPane.showMessageDialog(null,""+msg,"Account Information"+"("+current+")",JOptionPane.PLAIN_MESSAGE);
	
	}
	public void fileRead() throws IOException
	{
		current=new String();
		InputStreamReader current_in=new FileReader("user/current.txt");
		BufferedReader br=new BufferedReader(current_in);
		String line;
	
		while((line=br.readLine()) !=null)
		{
			current=line;
			System.out.println("current user "+current);
		}
	
		current_in.close();
	}
}
