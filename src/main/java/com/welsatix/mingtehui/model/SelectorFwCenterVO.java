/*
 * Wraps one FwCenterVO in the package-private field fw_center_list and has no accessors.
 */
package com.welsatix.mingtehui.model;

public class SelectorFwCenterVO {

	FwCenterVO fw_center_list;
}
