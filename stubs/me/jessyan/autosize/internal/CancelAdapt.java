/* Stand-in for AndroidAutoSize's CancelAdapt (library not served): marker that opts an activity out of
 * screen-size adaptation. Nothing adapts screens in this build, so it carries no behaviour. */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
