package com.welsatix.mingtehui.util;

import static org.junit.Assert.assertEquals;

import com.welsatix.mingtehui.GatewayTestCase;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The cache size the settings screen shows: a folder's files summed, in the fitting unit. */
public class FileSizeUtilTest extends GatewayTestCase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static void write(File file, int bytes) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new byte[bytes]);
	}

	@Test
	public void folderSizeIsSummedAndShownInItsUnit() throws IOException {
		File cache = folder.newFolder("cache");
		String path = cache.getPath();
		assertEquals("0B", FileSizeUtil.getFormattedFileSize(path));
		write(new File(cache, "a"), 512);
		assertEquals("512.00B", FileSizeUtil.getFormattedFileSize(path));
		write(new File(cache, "sub/b"), 1024);
		assertEquals("1.50KB", FileSizeUtil.getFormattedFileSize(path));
		write(new File(cache, "sub/c"), 3 * 1048576);
		assertEquals("3.00MB", FileSizeUtil.getFormattedFileSize(path));
	}
}
