/*
 * Wraps one mutable int type, readable directly or through getType.
 */
package app.model;

/**
 * 封装类型
 */
public class TypeHolder {
  public int type;

  public TypeHolder(int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }
}
