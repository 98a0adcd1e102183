/*
 * Stand-in for Tencent IM's older-API TIMElem (in-process stand-in of the hosted chat service):
 * the base of the elements a TIMMessage holds.
 */
package com.tencent.imsdk;

public abstract class TIMElem {
}
