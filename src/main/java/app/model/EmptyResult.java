package app.model;

/**
 * 空结果
 */
public class EmptyResult {
}
