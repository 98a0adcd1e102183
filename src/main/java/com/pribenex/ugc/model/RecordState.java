/*
 * Four plain constants with no fields or methods of their own.
 */
package com.pribenex.ugc.model;

/**
 * 录制状态
 */
public enum RecordState {
    READY, RECORDING, STOP,COUNT_DOWN_RECORDING
}
