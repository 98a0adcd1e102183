/*
 * Declares a single path string constant, /html_framework, as an interface field.
 */
package com.cyletec.html.utils;

public interface Constants {
    String path = "/html_framework";
}
