/*
 * Empty event type whose class alone serves as the signal.
 */
package com.pribenex.mvp.view.event;

public class ComentEvent {
}
