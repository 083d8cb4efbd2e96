package app.model;

/**
 * 表示空模型
 */
public class EmptyState {
}
