/*
 * Keeps print settings in the user preferences node of this package and prints HTML either for
 * real or as an on-screen preview. Each print call reads the simulate flag: when it is set the
 * call returns a tabbed component showing the rendered page and its indented source; otherwise it
 * wraps the HTML in PHTML, hands it to BufferPrinter and returns null, so callers must handle both
 * outcomes.
 */
package gpf.print;

import gpf.print.std.BufferPrinter;
import gpf.print.std.html.HTMLComponent;
import gpf.print.std.html.PHTML;

import gpx.html.htom.HTML;

import java.awt.print.PrinterException;
import java.io.IOException;
import java.io.StringWriter;
import java.util.prefs.Preferences;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class PrintService {
    public static boolean getSimulate(){
        // Preference values persist between runs; simulate is false when it was never stored.
        return Preferences.userNodeForPackage(PrintService.class).getBoolean("simulate", false);
    }
    public static void setSimulate(boolean v){
        Preferences.userNodeForPackage(PrintService.class).putBoolean("simulate", v);
    }
    public static int getFontSize(){
        // -1 marks a size that was never stored.
        return Preferences.userNodeForPackage(PrintService.class).getInt("fontSize", -1);
    }
    public static void setFontSize(int v){
        Preferences.userNodeForPackage(PrintService.class).putInt("fontSize", v);
    }
    public static int getVerticalMargins(){
        // Also -1 when no margin was ever stored.
        return Preferences.userNodeForPackage(PrintService.class).getInt("verticalMargins", -1);
    }
    public static void setVerticalMargins(int v){
        Preferences.userNodeForPackage(PrintService.class).putInt("verticalMargins", v);
    }
    public static boolean getUsePrintDialog(){
        return Preferences.userNodeForPackage(PrintService.class).getBoolean("usePrintDialog", false);
    }
    public static void setUsePrintDialog(boolean v){
        Preferences.userNodeForPackage(PrintService.class).putBoolean("usePrintDialog", v);
    }
    /**
     * Takes the dialog choice from the stored preference; the overload below takes it from the
     * caller instead.
     */
    public static JComponent print(HTML html)throws PrinterException{;
        boolean usePrintDialog=getUsePrintDialog();
        System.out.println("PRINT SERVICE: PRINT ( simulate:"+getSimulate()+") **************");
        if(getSimulate()){
            return simulatedPrint(html);
        }else{
            BufferPrinter.print(new PHTML(html),usePrintDialog);
            return null;
        }
    }
    public static JComponent print(HTML html,boolean usePrintDialog)throws PrinterException{        
        System.out.println("PRINT SERVICE: PRINT ( simulate:"+getSimulate()+") **************");
        if(getSimulate()){
            return simulatedPrint(html);
        }else{
            BufferPrinter.print(new PHTML(html),usePrintDialog);
            return null;
        }
    }
    public static void simulatePrint(){
    }
    /**
     * Builds the preview without printing: the output tab renders the HTML through HTMLComponent,
     * and the source tab shows it serialized by dom4j with two-space indent, new lines and UTF-8
     * declared.
     */
    public static JComponent simulatedPrint(HTML html){
        System.out.println("SIMULATED PRINT **********************");
        HTMLComponent htmlComponent=new HTMLComponent(html);
        JTextArea sourceCodeComponent = new JTextArea();
        try {
            StringWriter w = new StringWriter();
            OutputFormat format = new OutputFormat("  ",true,"UTF-8");
            XMLWriter xwriter = new XMLWriter(w,format);
            xwriter.write(html);
            xwriter.close();
            sourceCodeComponent.setText(w.getBuffer().toString());
        } catch (IOException e) {
            // On a write failure the source tab shows the exception class and message instead, and
            // the preview is still returned.
            sourceCodeComponent.setText(e.getClass().getSimpleName()+":"+e.getMessage());
        }
        JTabbedPane tabbedPane=new JTabbedPane();
        // Both panes always show a vertical scroll bar and never a horizontal one.
        JScrollPane htmlPane=new JScrollPane(htmlComponent,ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        JScrollPane sourcePane=new JScrollPane(sourceCodeComponent,ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        
        tabbedPane.addTab("output",htmlPane);
        tabbedPane.addTab("html source",sourcePane);

        return tabbedPane;
    }
}
