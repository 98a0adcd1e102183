/*
 * Address with an extra public x/y point that parcelling, copy and equals do not include.
 */
package com.pribenex.mvp.model.entity.geo;

public class AddressWithPointXy extends Address {
	public PointXY point;

	public static class PointXY {
		public double x;
		public double y;
	}
}
