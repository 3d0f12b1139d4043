/*
 * Opens a fixed-size, read-only help browser that loads web/soft.htm into an editor pane and
 * follows clicked links inside that same pane. Failures to load the start page, a link target or
 * the window icon are ignored, so the pane stays blank or keeps its previous page.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class helpSoft extends JFrame {
     private Container c;
     public JEditorPane jep;
     public String initialPage;

      public helpSoft()
      {
        super("About Software...");
        try
        {
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(new File("resource/h1.gif").getCanonicalPath()));
        }catch(Exception e)
        {
        }
        c=getContentPane();

        // The relative file URL points at web/soft.htm under the working directory.
        initialPage="file:web/soft.htm";
        jep = new JEditorPane();
        try
        {
            jep.setPage(new URL(initialPage));
        }catch(Exception e)
        {
        }
        jep.setEditable(false);

        jep.addHyperlinkListener(new HyperlinkListener()
         {
     	    public void hyperlinkUpdate(HyperlinkEvent e)
	     {
        	// Only ACTIVATED events, which are clicks, change the page, while hover events are
        	// ignored. The pane is set non-editable above, and that is what makes it deliver link
        	// events at all.
        	if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
        	 {
          	  try {
                        jep.setPage(e.getURL().toString());
                       }catch (Exception ioe) {}
         	 }
             }
         });

        JScrollPane scrollPane = new JScrollPane(jep);
        scrollPane.setBounds(-5,-5,600,550);
        c.add(scrollPane,BorderLayout.CENTER);
        setResizable(false);
        setBounds(150,5,600,570);
        show();
      }
      /**
       * Closing the window exits the JVM only when the program is started from this main.
       */
      public static void main(String args[]) {

          helpSoft h= new helpSoft();
          h.addWindowListener(
                               new WindowAdapter()
                               {
                                   public void windowClosing(WindowEvent w)
                                   {
                                       System.exit(0);
                                   }
                               }
                              );
      }
}
