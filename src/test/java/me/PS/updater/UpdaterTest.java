/*
 * Tests both updater checks against version lists written to temporary files and passed as file
 * URIs, asserting the returned lines and that no descriptor stays open into the temporary folder.
 */
package me.PS.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UpdaterTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	/**
	 * Writes the body as UTF-8 to a new temporary file and returns its file URI for the checks to
	 * read.
	 */
	private String serve(String body) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), body.getBytes("UTF-8"));
		return file.toURI().toString();
	}
	
	private String missing() {
		return new File(folder.getRoot(), "missing").toURI().toString();
	}
	
	/**
	 * Counts this process's open descriptors, read from /proc/self/fd, whose resolved path lies
	 * inside the temporary folder; it needs a Linux-style proc file system.
	 */
	private int open() throws Exception {
		int open = 0;
		for(File fd : new File("/proc/self/fd").listFiles()) {
			if(fd.getCanonicalPath().startsWith(folder.getRoot().getCanonicalPath())) open++;
		}
		return open;
	}
	
	@Test
	public void startGivesActualOutdatedOrFailureLines() throws Exception {
		Updater updater = new Updater();
		// Local version v1.0 against first line V1.0 is expected to count as actual.
		String[] lines = updater.start("v1.0", serve("V1.0\n2.0\n"));
		assertTrue(lines[0].endsWith(" is actual ..."));
		assertEquals("   |- Update checker can be disabled in config ...", lines[1]);
		lines = updater.start("1.0", serve("2.0\n1.0\n"));
		assertTrue(lines[0].endsWith(" is not actual ..."));
		assertEquals("   >- Your version is 1.0 the newest version is 2.0 ...", lines[1]);
		for(String url : new String[] {missing(), serve("")}) {
			lines = updater.start("1.0", url);
			assertEquals("   >- Could not check plugin version ...", lines[0]);
			assertEquals("   |- Update checker can be disabled in config ...", lines[1]);
		}
		assertEquals(0, open());
	}
	
	@Test
	public void startSecWarnsOnlyWhenOutdated() throws Exception {
		Updater updater = new Updater();
		// Here the URL comes first and the version second, the reverse of start.
		assertNull(updater.startSec(serve("1.0\n"), "1.0"));
		String[] lines = updater.startSec(serve("2.0\n"), "1.0");
		assertTrue(lines[0].startsWith("&cWarning "));
		assertEquals("&fYour version is &a1.0 &factual version &a2.0&f ...", lines[1]);
		assertNull(updater.startSec(missing(), "1.0"));
		assertNull(updater.startSec(serve(""), "1.0"));
		assertEquals(0, open());
	}
}
