/*
 * Diagnostic program for the default print service: it prints the service, its supported document
 * flavors with their classes, and its supported attribute categories, then sends a short UTF-8
 * text as one print job.
 */
package gpf.print.misc;

import java.nio.charset.Charset;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashDocAttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaSizeName;

public class PrintTest {
    public static void main(String arg[]){
        String esc="\u001b"; // ESC
        String lf="\n";

        PrintService p=PrintServiceLookup.lookupDefaultPrintService();
        // Without a default print service there is nothing to query, so the program stops here.
        if(p==null){System.out.println("no default print service");return;}
        System.out.println("default print service:\n"+p);
        
        DocFlavor[] flavors=p.getSupportedDocFlavors();
        System.out.println("supported flavors ------------ ");
        for(DocFlavor flavor:flavors){
            System.out.println(flavor);
            Class o=flavor.getClass();
            System.out.println("CLASS NAME: "+o.getName());
            if(o.isArray()){
                System.out.print("array type: ");
                System.out.println(o.getComponentType().getName());
            }
            System.out.println("------");
        }

        System.out.println("supported attribute categories:\n"+p);
        Class[] cats=p.getSupportedAttributeCategories();
        System.out.println("supported att. cat. ------------ ");
        for(Class c:cats){
            System.out.println(c);
        }
                    
        System.out.println("*************************");
        // The job is bound to the default service found above.
        DocPrintJob job=p.createPrintJob();

        Doc doc=null;

        // test UTF-8        
        DocFlavor.BYTE_ARRAY flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;        
        String text="UTF-8 ATTENTION A LA MARCHE\n\n\nOUPS!";
        byte[] data = null;
        try {
              // Encodes the text as UTF-8 bytes; on any failure the stack trace is printed and the
              // process exits with -1.
              data = text.getBytes(Charset.forName("UTF-8"));
        } catch(Exception e) {e.printStackTrace();System.exit(-1);}        
        HashDocAttributeSet attributeSet=new HashDocAttributeSet();
        // AUTOSENSE leaves the service to detect the format of the byte array; no document
        // attributes are given.
        doc=new SimpleDoc(data,flavor,null);
        // The request asks for one copy on ISO A8 media.
        PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
        aset.add(new Copies(1));
        aset.add(MediaSizeName.ISO_A8);
        
        try {
            System.out.println("PRINT THE JOB");
            // A PrintException, such as one for an unsupported flavor or attribute, is printed and
            // the program then ends normally.
            job.print(doc, aset);
        } catch (PrintException e) {
            e.printStackTrace();
        }
    }
}
