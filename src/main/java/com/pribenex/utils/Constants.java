package com.pribenex.utils;

/*SKELETON*/
public class Constants {
    public static class ArticleInfo {}
    public static class DanmakuNeed {}
}
