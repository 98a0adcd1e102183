/* Stand-in for SuspensionIndexBar's ISuspensionInterface (library not served): an item that may
 * start a group with a floating (suspended) title. */
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {

    /** Whether the item takes part in the group titles. */
    boolean isShowSuspension();

    /** The group title, e.g. the index letter. */
    String getSuspensionTag();
}
