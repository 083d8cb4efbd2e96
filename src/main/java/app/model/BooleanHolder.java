/*
 * Wraps one mutable boolean, readable through the public field or isFlag.
 */
package app.model;

/**
 * 封装布尔值
 */
public class BooleanHolder {
  public boolean flag;

  public BooleanHolder(boolean flag) {
    this.flag = flag;
  }

  public boolean isFlag() {
    return flag;
  }
}
