/*
 * Extends a binary postcode file in place with averaged entries for shortened postcodes. The whole
 * file is read as fixed 24-byte records: eight bytes of space-padded postcode followed by two
 * big-endian longs for x and y. Each record's spaces are removed, and its coordinates are added to
 * running sums for every strictly shorter prefix. Once every record has been read, one record per
 * prefix is appended to the same file in the same layout, holding the integer mean of the summed
 * coordinates.
 */
package gpf.world.locator;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A class to extend a postcode database by adding
 * right-truncations of existing entries (every shorter
 * prefix of each postcode), each with the average
 * coordinates of the postcodes sharing that prefix.
 */

public class PostcodeToCoordinates
{
    /*==============================================================================================
     * database file manipulation
     *============================================================================================*/
    
    public static void extendToPartialPostcodes(File f) throws IOException
    {
        PartialsExpander generator=new PartialsExpander();
        generator.expand(f);
    }
    

    public static void extendToPartialPostcodes(String file) throws IOException
    {
        File ff=new File(file);
        PartialsExpander generator=new PartialsExpander();
        generator.expand(ff);
    }
    
    /*==============================================================================================
     * main
     *============================================================================================*/
    
    public static void main(String[] args)
    {
        try
        {
            // The only argument is the path of the data file. With no argument the array access
            // throws, and its stack trace is printed like any other failure.
            extendToPartialPostcodes(args[0]);
        }
        catch (Exception e)
        {
             e.printStackTrace();
         }
    }
    
    /*==============================================================================================
     * PartialsExpander
     *============================================================================================*/
    
    public static class PartialsExpander
    {
        // prefix -> {sum of x, sum of y, count}
        protected Map<String, long[]> map=new Hashtable<String, long[]>();

        public void expand(File f) throws IOException
        {
            // The map must be filled from the file's existing records before appendTo writes them.
            // Because the whole file is read before anything is appended, the new records never
            // feed into the averages.
            expandEntries(f);
            System.out.println("found "+map.size()+" expansions.");
            appendTo(f);
        }

        public PartialsExpander()
        {

        }

        protected void appendTo(File f) throws IOException
        {
            // Opening with append set to true keeps the existing records and writes the partial
            // entries after them.
            FileOutputStream out=new FileOutputStream(f, true);
            DataOutputStream dos=new DataOutputStream(out);
            try
            {
            for(Map.Entry<String, long[]> entry : map.entrySet())
            {
                String key=entry.getKey();
                // Keys are padded with spaces to the eight-byte postcode field, so each appended
                // record keeps the 24-byte layout that expandEntries reads. Prefixes come from
                // compacted eight-byte fields, so they are at most seven characters long.
                while(key.length()<8)
                    key=key+" ";
                dos.writeBytes(key);
                long[] val=entry.getValue();
                // Integer division truncates, so sums of 7 and 10 over a count of 2 are written as
                // 3 and 5.
                dos.writeLong(val[0]/val[2]);
                dos.writeLong(val[1]/val[2]);
            }
            }
            finally
            {
                dos.close();
            }
        }

        protected String compact(String s)
        {
            // Removes every space, so the padded field "AB1 2CD " becomes "AB12CD". Pattern.quote
            // makes the space match literally.
            return s.replaceAll(Pattern.quote(" "), "");
        }

        protected void expandEntries(File f) throws IOException
        {
            long t=System.currentTimeMillis();
            FileInputStream in=new FileInputStream(f);
            byte[] data=new byte[(int) f.length()];
            try
            {
                in.read(data);
            }
            finally
            {
                in.close();
            }
            ByteArrayInputStream bais=new ByteArrayInputStream(data);
            DataInputStream dis=new DataInputStream(bais);
            byte[] postcode=new byte[8];
            long estimatedRecords=f.length()>>4;
            try
            {
                // read records until the end of the data is reached
                while(true)
                {
                    // When the data runs out, read returns without filling the buffer and the next
                    // readLong throws EOFException, an IOException, which ends the loop. A partial
                    // trailing record is dropped the same way.
                    dis.read(postcode);
                    // The eight bytes are decoded with the platform's default charset.
                    integrate(compact(new String(postcode)), dis.readLong(), dis.readLong());
                }
            }
            catch(IOException e)
            {
                long tt=System.currentTimeMillis();
                System.out.println("geodata.dat loading time:"+(tt-t));
            }
        }

        protected void integrate(String postcode, long x, long y)
        {
            while(postcode.length()>0)
            {
                // The first pass already drops the last character, so the full postcode itself is
                // never stored. AB12 feeds AB1, AB, A and the zero-length prefix.
                postcode=postcode.substring(0, postcode.length()-1);
                if(map.containsKey(postcode))
                {
                    long[] sums=map.get(postcode);
                    sums[0]+=x;
                    sums[1]+=y;
                    sums[2]++;
                }
                else
                    map.put(postcode, new long[]{x, y, 1});
            }
        }
    }
}
