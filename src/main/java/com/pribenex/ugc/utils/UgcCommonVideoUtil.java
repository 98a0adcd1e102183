/*
 * Declares a utility class with no members.
 */
package com.pribenex.ugc.utils;

public class UgcCommonVideoUtil {
}
