/*
 * Checks, deletes, measures, trims, copies and reads files under a given path, returning false, 0
 * or null instead of throwing. Folder work recurses through listFiles, which yields null for plain
 * files, so one walk handles files and folders alike. Streams are always closed through close,
 * which drops close errors.
 */
package com.branelia.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * File helpers for the app's cache folders. Paths are plain strings.
 */
public class FileUtils {

	public static boolean isFileExists(String path) {
		return path != null && new File(path).exists();
	}

	public static boolean isFileExist(String path) {
		return isFileExists(path);
	}

	public static boolean fileExists(String path) {
		return isFileExists(path);
	}

	public static boolean exists(String path) {
		return isFileExists(path);
	}

	public static boolean deleteFile(String path) {
		// File.delete removes a folder only when it is empty, so a non-empty folder gives false
		// here.
		return path != null && new File(path).delete();
	}

	/**
	 * Deletes a file or a folder's tree; with deleteSelf false a folder itself stays.
	 */
	public static void deleteFile(String path, boolean deleteSelf) {
		if (path != null) {
			delete(new File(path), deleteSelf);
		}
	}

	/**
	 * Empties a folder; returns the number of files deleted.
	 */
	public static int clearDirectory(String dir) {
		// Example: a folder holding two files and a subfolder with one file returns 3 and leaves
		// the folder itself in place.
		return dir == null ? 0 : delete(new File(dir), false);
	}

	public static int clearDir(String dir) {
		return clearDirectory(dir);
	}

	public static int deleteFiles(String dir) {
		return clearDirectory(dir);
	}

	/**
	 * Children are always deleted with deleteSelf true, so only the top folder can survive; the
	 * count grows only for entries whose listing was null, which are the files.
	 */
	private static int delete(File file, boolean deleteSelf) {
		int count = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				count += delete(child, true);
			}
		}
		// Only files count, folders do not.
		if (deleteSelf && file.delete() && children == null) {
			count++;
		}
		return count;
	}

	public static long getDirSize(String dir) {
		return dir == null ? 0 : size(new File(dir));
	}

	private static long size(File file) {
		File[] children = file.listFiles();
		// A plain file, or a path that does not exist (length 0), ends the recursion.
		if (children == null) {
			return file.length();
		}
		long total = 0;
		for (File child : children) {
			total += size(child);
		}
		return total;
	}

	/**
	 * Once the folder holds more than maxCheckSize bytes, deletes its oldest files until at most
	 * maxSize bytes remain.
	 */
	public static void limitDirSize(String dir, long maxCheckSize, long maxSize) {
		// Example: maxCheckSize 100 MB, maxSize 80 MB and a 120 MB folder deletes the oldest files
		// until 80 MB or less is left; at 90 MB nothing is touched.
		long total = getDirSize(dir);
		if (total <= maxCheckSize) {
			return;
		}
		List<File> files = new ArrayList<File>();
		// Only files are collected, so empty subfolders stay after trimming.
		collect(new File(dir), files);
		Collections.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(a.lastModified(), b.lastModified());
			}
		});
		for (File file : files) {
			if (total <= maxSize) {
				break;
			}
			long length = file.length();
			// Length is read before deleting, and total drops only when the delete succeeded, so a
			// file that cannot be deleted is skipped and the next oldest is tried.
			if (file.delete()) {
				total -= length;
			}
		}
	}

	/**
	 * The number of files under the folder.
	 */
	public static int countFiles(String dir) {
		List<File> files = new ArrayList<File>();
		if (dir != null) {
			collect(new File(dir), files);
		}
		return files.size();
	}

	private static void collect(File dir, List<File> out) {
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.isDirectory()) {
				collect(child, out);
			} else {
				out.add(child);
			}
		}
	}

	public static boolean copyFile(String src, String dest) {
		InputStream in = null;
		OutputStream out = null;
		try {
			File destFile = new File(dest);
			// Missing parent folders are created so the output stream can open.
			if (destFile.getParentFile() != null) {
				destFile.getParentFile().mkdirs();
			}
			in = new FileInputStream(src);
			out = new FileOutputStream(destFile);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			// The finally block closes both streams before this result reaches the caller.
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			close(in);
			close(out);
		}
	}

	public static boolean renameFile(String from, String to) {
		File dest = new File(to);
		// An existing target is removed first so the rename can take its place.
		dest.delete();
		return new File(from).renameTo(dest);
	}

	/**
	 * Returns the file's UTF-8 text, or null when it cannot be read.
	 */
	public static String readFile(File file) {
		if (file == null || !file.exists()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			// The buffer is sized from the file length; the loop stops when it is full or the
			// stream ends, and copyOf trims it if fewer bytes arrived.
			byte[] data = new byte[(int) file.length()];
			int off = 0;
			int n;
			while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
				off += n;
			}
			return new String(Arrays.copyOf(data, off), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	public static boolean writeFile(File file, String data) {
		OutputStream out = null;
		try {
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			// An existing file is overwritten, not appended to.
			out = new FileOutputStream(file);
			out.write(data.getBytes("UTF-8"));
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			close(out);
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// nothing left to do
			}
		}
	}
}
