/*
 * Builds an XMLRT Project through ProjectTest's helpers and adds a Distribution named "hello" with
 * one Fcopy child. It then runs make and opens the resulting jar. make stages the copies in
 * dist/hello and jars them, and the test waits for the staging folder to vanish before it reads
 * dist/hello.jar.
 */
package x.dep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import gpx.xmlrt.XMLRuntime;

import java.io.File;
import java.nio.file.Files;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

import org.junit.BeforeClass;
import org.junit.Test;

import x.oo.Project;
import x.oo.ProjectTest;

public class DistributionTest {

    @BeforeClass
    public static void setUpRuntime() {
        // The XMLRT runtime is set up once, before any test in the class creates elements.
        ProjectTest.setUpRuntime();
    }

    @Test(timeout = 60000)
    public void makeCopiesTheFilesAndJarsThemWithTheMainClassAndNoClassPath() throws Exception {
        File root = Files.createTempDirectory("distribution").toFile();
        Files.createDirectories(new File(root, "out/app").toPath());
        // The content "class" is not a real class file; only the entry's presence in the jar is
        // checked.
        Files.writeString(new File(root, "out/app/Main.class").toPath(), "class");
        Project project = ProjectTest.project(root);
        // The distribution's name "hello" gives both the staging folder dist/hello and the jar
        // dist/hello.jar.
        Distribution distribution = (Distribution) XMLRuntime.create(Distribution.class, "hello");
        project.addChild(distribution);
        distribution.setAttribute("src_root", root.getPath());
        distribution.setAttribute("dst_root", root + "/dist");
        distribution.setAttribute("main_class", "app.Main");
        distribution.setAttribute("tg", "jar");
        Fcopy copy = (Fcopy) XMLRuntime.create(Fcopy.class, "app");
        distribution.addChild(copy);
        // src is read relative to src_root and dst relative to the staging folder, which puts
        // Main.class at the jar entry app/Main.class.
        copy.setAttribute("src", "out/app");
        copy.setAttribute("dst", "app");

        distribution.make();

        // the copies are staged in dist/hello, which is deleted once the jar tool has finished
        while (new File(root, "dist/hello").exists())
            Thread.sleep(100);
        try (JarFile jar = new JarFile(new File(root, "dist/hello.jar"))) {
            Attributes manifest = jar.getManifest().getMainAttributes();
            assertNotNull(jar.getEntry("app/Main.class"));
            assertEquals("app.Main", manifest.getValue("Main-Class"));
            // No Class-Path entry is written into the manifest.
            assertNull(manifest.getValue("Class-Path"));
        }
    }
}
