/*
 * Checks that a folder's size sums the files in it, nested ones included, and is shown with two
 * decimals in B, KB or MB. It also checks that a missing path reads as zero without being created,
 * and that a size in KB parses under a comma-decimal locale.
 */
package com.welsatix.mingtehui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.welsatix.mingtehui.GatewayTestCase;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The cache size the settings screen shows: a folder's files summed, in the fitting unit. */
public class FileSizeUtilTest extends GatewayTestCase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Makes parent folders first so nested paths such as sub/b can be written.
	 */
	static void write(File file, int bytes) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new byte[bytes]);
	}

	@Test
	public void folderSizeIsSummedAndShownInItsUnit() throws IOException {
		File cache = folder.newFolder("cache");
		String path = cache.getPath();
		// An empty folder gives a plain 0B, with no decimals.
		assertEquals("0B", FileSizeUtil.getFormattedFileSize(path));
		write(new File(cache, "a"), 512);
		assertEquals("512.00B", FileSizeUtil.getFormattedFileSize(path));
		write(new File(cache, "sub/b"), 1024);
		// 512 + 1024 = 1536 bytes, and 1536 / 1024 = 1.50KB, so the file in sub is counted.
		assertEquals("1.50KB", FileSizeUtil.getFormattedFileSize(path));
		write(new File(cache, "sub/c"), 3 * 1048576);
		// 1536 + 3145728 = 3147264 bytes, and 3147264 / 1048576 ≈ 3.0015, shown as 3.00MB.
		assertEquals("3.00MB", FileSizeUtil.getFormattedFileSize(path));
	}

	@Test
	public void aMissingFileIsZeroAndLeftMissingAndUnitSizesParseInAnyLocale() throws IOException {
		File missing = new File(folder.getRoot(), "missing");
		assertEquals("0B", FileSizeUtil.getFormattedFileSize(missing.getPath()));
		assertFalse(missing.exists());

		File file = folder.newFile("b");
		write(file, 1536);
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			// 1536 / 1024 is exactly 1.5, checked with zero tolerance while German formatting
			// writes decimals with a comma.
			assertEquals(1.5, FileSizeUtil.getFileSize(file.getPath(), FileSizeUtil.UNIT_KB), 0);
		} finally {
			Locale.setDefault(locale);
		}
	}
}
