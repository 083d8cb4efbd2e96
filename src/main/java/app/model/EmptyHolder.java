package app.model;

/**
 * 空模型类
 */
public class EmptyHolder {
}
