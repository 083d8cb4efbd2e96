package app.model;

/**
 * Holds four independent strings. Any of them may be null, because the constructor checks nothing.
 */
public class StringQuad {
  public String first;
  public String second;
  public String third;
  public String fourth;

  public StringQuad(String first, String second, String third, String fourth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  public String getThird() {
    return this.third;
  }

  public String getSecond() {
    return this.second;
  }

  public String getFirst() {
    return this.first;
  }

  public String getFourth() {
    return this.fourth;
  }
}
