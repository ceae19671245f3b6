/*
 * Subclasses the support-library FileProvider without adding or overriding anything.
 */
package com.rensalia.sdcalltool.Util;

public class BuglyFileProvider extends android.support.v4.content.FileProvider {

}
