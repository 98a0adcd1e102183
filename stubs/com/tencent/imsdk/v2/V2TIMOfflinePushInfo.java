/*
 * Stand-in for Tencent IM's V2TIMOfflinePushInfo (in-process stand-in of the hosted chat
 * service): the type of sendMessage's offline-push argument, which the app passes as null. There
 * is no push here, so it carries nothing.
 */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
