/*
 * Subclass of HttpRequestHelper that adds no members, so it behaves exactly like its parent.
 */
package com.app.classes.Activities;

class ApiStatus extends HttpRequestHelper {
}
