package com.branelia.utility;

/**
 * The file helpers under the name the listen-mode service uses.
 */
public class PathUtils extends FileUtils {
}
