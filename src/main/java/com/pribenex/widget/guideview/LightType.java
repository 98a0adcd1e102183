/*
 * Lists three shape kinds: rectangle, circle and oval.
 */
package com.pribenex.widget.guideview;

public enum LightType {
  Rectangle,
  Circle,
  Oval,
}
