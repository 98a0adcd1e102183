package com.pribenex.mvp.view.event;

/**
 * 刷新新闻详情评论事件
 */
public class NewsDetailComentEvent {
}
