/*
 * Declares an empty class with no fields or methods.
 */
package com.news.core.permissions;

public class PermissionManager {
}
