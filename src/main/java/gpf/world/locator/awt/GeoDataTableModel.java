/*
 * Presents the shared GeoData instance as an editable Swing table with five columns: postcode,
 * grid x, grid y, latitude and longitude. Rows map to postcodes by index. One extra blank row
 * after the last lets a user add a postcode by typing into its first cell. Edits write straight
 * back to GeoData: clearing a postcode deletes its row, other text renames it, and the coordinate
 * columns parse numbers.
 */
package gpf.world.locator.awt;

import gpf.world.locator.GeoData;
import gpf.world.locator.QSite;

import javax.swing.table.AbstractTableModel;

public class GeoDataTableModel extends AbstractTableModel
{
    protected GeoData model=GeoData.getInstance();

    public int getColumnCount()
    {
        return 5;
    }

    public int getRowCount()
    {
        // The extra row past the data, at index model.size(), is the entry row for new postcodes.
        return model.size()+1;
    }

    public String getColumnName(int col)
    {
        switch(col)
        {
        case 0:
            return "postcode";
        case 1:
            return "grid x";
        case 2:
            return "grid y";
        case 3:
            return "latitude";
        case 4:
            return "longitude";
        default:
            throw new IllegalArgumentException("column index too high:"+col);
        }

    }

    public Object getValueAt(int row, int col)
    {
        // The entry row is blank in every column.
        if(row==model.size())
            return "";
        String postcode=model.getPostcode(row);
        switch(col)
        {
        case 0:
            return postcode;
        case 1:
            double[] grid=coordinates(model.getGridCoordinates(postcode));
            if(grid==null)
                return "";
            // GeoData.INVALID_COORD marks an unparsable coordinate, as
            // stored by toCoord, and is shown blank.
            if(grid[0]==GeoData.INVALID_COORD)
                return "";
            else
                return grid[0];
        case 2:
            grid=coordinates(model.getGridCoordinates(postcode));
            if(grid==null)
                return "";
            if(grid[1]==GeoData.INVALID_COORD)
                    return "";
            else
                    return grid[1];
        case 3:
            // Sphere coordinates are held longitude first, so latitude reads index 1 and longitude
            // reads index 0 below.
            double[] coords=coordinates(model.getSphereCoordinates(postcode));
            if(coords==null)
                return "";
            if(coords[1]==GeoData.INVALID_COORD)
                    return "";
            else
                    return coords[1];
        case 4:
            coords=coordinates(model.getSphereCoordinates(postcode));
            if(coords==null)
                return "";
            if(coords[0]==GeoData.INVALID_COORD)
                    return "";
            else
                    return coords[0];
        default:
            throw new IllegalArgumentException("column index too high:"+col);
        }
    }

    public boolean isCellEditable(int row, int col)
    {
        // Every cell is editable, but setValueAt ignores edits to the coordinate cells of the
        // entry row.
        return true;
    }

    public void setValueAt(Object value, int row, int col)
    {
        // Text is trimmed first, so a cell holding only spaces counts as empty.
        String str=((String)value).trim();
        if(row==model.size())
        {
            if(col==0)
            {
                if(str.length()>0)
                {
                    model.addPostcode(str);
                    // The new postcode takes the entry row's index, and the table grows by one so
                    // that a fresh entry row follows it.
                    fireTableRowsInserted(row, row);
                }
            }
            return;
        }
        String postcode=model.getPostcode(row);
        switch(col)
        {
        case 0:
            // Clearing the postcode cell removes that postcode and its row.
            if(str.length()==0)
            {
                model.remove(postcode);
                fireTableRowsDeleted(row, row);
            }
            else
                model.setPostcode(postcode, str);
            break;
        case 1:
            model.setGridX(postcode, toCoord(str));
            break;
        case 2:
            model.setGridY(postcode, toCoord(str));
            break;
        case 3:
            model.setLatitude(postcode, toCoord(str));
            break;
        case 4:
            model.setLongitude(postcode, toCoord(str));
            break;
        }
    }
    
    protected double toCoord(String s)
    {
        try
        {
            return Double.parseDouble(s);
        }
        catch(NumberFormatException e)
        {
            // Unparsable text becomes the GeoData.INVALID_COORD marker instead of throwing, so the cell
            // then shows blank.
            return GeoData.INVALID_COORD;
        }
    }

    /**
     * The coordinates a site holds, [x, y] or [longitude, latitude]; null when there is no site.
     */
    protected static double[] coordinates(QSite site)
    {
        return site==null ? null : site.get();
    }
}
