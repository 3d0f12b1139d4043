/*
 * Opens a read-only guide window on web/index.htm, with links followed in place so that the guide
 * is browsed like a small site. The window can't be resized. A missing icon, page or link target
 * is silently skipped.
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

public class helpUse extends JFrame {
     private Container c;
     public JEditorPane jep;
     public String initialPage;

      public helpUse()
      {
        super("How to use");
        try
        {
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(new File("resource/h1.gif").getCanonicalPath()));
        }catch(Exception e)
        {
        }
        c=getContentPane();
        // Relative to the working directory, so the web folder must sit where the program is
        // started.
        initialPage="file:web/index.htm";
        jep = new JEditorPane();
        try
        {
            jep.setPage(new URL(initialPage));
        }
        catch(Exception e){}

        jep.setEditable(false);

        jep.addHyperlinkListener(new HyperlinkListener()
         {
     	    public void hyperlinkUpdate(HyperlinkEvent e)
	     {
        	// Clicks load the link's target into this pane and replace the current page, with no
        	// history kept. A target that fails to load leaves the current page showing.
        	if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
        	 {
          	  try {

                        jep.setPage(e.getURL().toString());

                       }
                      catch (Exception ioe){}
         	 }
             }
         });

        JScrollPane scrollPane = new JScrollPane(jep);
        // The pane fills the window through the content pane's center region.
        scrollPane.setBounds(-5,-5,600,550);
        c.add(scrollPane,BorderLayout.CENTER);
        setResizable(false);
        setBounds(150,5,600,570);
        show();
      }
      /**
       * Only this entry point makes closing the window end the JVM. Other callers get the default
       * JFrame close behaviour.
       */
      public static void main(String args[]) {

          helpUse h= new helpUse();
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
