/*
 * Holds two mutable ints, index and oldIndex, set together by the constructor and read back
 * unchanged by the getters.
 */
package app.model;

/**
 * 封装两个整数
 */
public class IntPair {
  public int index;
  public int oldIndex;

  public IntPair(int index, int oldIndex) {
    this.index = index;
    this.oldIndex = oldIndex;
  }

  public int getIndex() {
    return index;
  }

  public int getOldIndex() {
    return oldIndex;
  }
}
