package com.branelia.utility;

/**
 * The resource helpers under the name some screens use.
 */
public class ResourceHelper extends ResourceUtils {
}
