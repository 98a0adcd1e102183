package com.cyletec.earthframework;

/**
 * 球体当前的状态
 */
public enum EarthState {
    IDLE,  // 空闲状态
    TOUCH,  // 手势操控状态
    INERTIA,  // 手势滑动-惯性状态
    FLYTO, // 正在执行相机移动动画
    PAUSE, // 暂停中
    /**
     * Terminal state: EarthMotion.setState rejects every change once this is set.
     */
    DESTROY;
}
