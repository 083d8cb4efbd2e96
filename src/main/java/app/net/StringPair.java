/*
 * Holds two strings, first and second, stored as given, null included, and exposed through
 * getters.
 */
package app.net;

/**
 * 对象对
 */
public class StringPair {
  public String first;
  public String second;

  public StringPair(String first, String second) {
    this.first = first;
    this.second = second;
  }

  public String getFirst() {
    return first;
  }

  public String getSecond() {
    return second;
  }
}
