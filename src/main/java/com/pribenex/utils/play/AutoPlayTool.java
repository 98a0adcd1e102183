package com.pribenex.utils.play;

/*SKELETON*/
public class AutoPlayTool {
}
