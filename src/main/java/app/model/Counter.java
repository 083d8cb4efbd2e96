/*
 * Wraps one mutable int count, readable directly or through getCount.
 */
package app.model;

/**
 * 数量
 */
public class Counter {
  public int count;

  public Counter(int count) {
    this.count = count;
  }

  public int getCount() {
    return count;
  }
}
