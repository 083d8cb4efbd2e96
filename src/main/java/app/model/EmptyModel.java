package app.model;

/**
 * 空模型
 */
public class EmptyModel {
}
