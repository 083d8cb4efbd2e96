package app.model;

/**
 * 红包点击事件
 */
public class RedPacketClickEvent {
}
