/*
 * Starts a Selection search at a root directory that is wrapped as a pooled File. main takes the
 * root as args[0] and two patterns as args[1] and args[2], adds each pattern as a FRAGMENT string
 * criterion, and then calls build.
 */
package gpx.file;

import gpf.search.Selection;
import gpf.search.StringCriterion;

public class FileSelection extends Selection<File> {

    public FileSelection(java.io.File selectPath) {
        super(File.getInstance(selectPath));
    }

    public FileSelection(String selectPath) {
        super(File.getInstance(selectPath));
    }

    public static void main(String args[]) {
        String patternA= args[1];
        String patternB= args[2];
        String root= args[0];
        FileSelection selection = new FileSelection(root);
        selection.addCriterion(new StringCriterion(patternA,StringCriterion.Relation.FRAGMENT));
        selection.addCriterion(new StringCriterion(patternB,StringCriterion.Relation.FRAGMENT));
        selection.build();
    }

}
