/*
 * Wraps one mutable string; there is no getter, so callers read the field.
 */
package app.model;

/**
 * 文本模型类
 */
public class TextHolder {
  public String text;

  public TextHolder(String text) {
    this.text = text;
  }
}
