/*
 * Wraps one mutable int value, readable directly or through getValue.
 */
package app.model;

/**
 * 整数
 */
public class IntValue {
  public int value;

  public IntValue(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
