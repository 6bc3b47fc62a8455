/*
 * Package-private class with no fields, methods or behavior.
 */
package com.branelia.service;

class EmptyHolder {
}
