package app.model;

/**
 * 封装两个整数
 */
public class IntPair {
  /**
   * Both fields are public and mutable, so the getters are not the only way they are read or
   * changed.
   */
  public int first;
  public int second;

  public IntPair(int first, int second) {
    this.first = first;
    this.second = second;
  }

  public int getFirst() {
    return first;
  }

  public int getSecond() {
    return second;
  }
}
