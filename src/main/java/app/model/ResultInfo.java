/*
 * Carries a flag, an int type and an optional message; the two-argument constructor leaves message
 * null, so callers of getMessage must be ready for null.
 */
package app.model;

/**
 * 封装结果信息
 */
public class ResultInfo {
  public boolean flag;
  public int type;
  public String message;

  public ResultInfo(boolean flag, int type) {
    this.flag = flag;
    this.type = type;
  }

  public ResultInfo(boolean flag, int type, String message) {
    this.flag = flag;
    this.type = type;
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  public boolean isFlag() {
    return flag;
  }

  public int getType() {
    return type;
  }
}
