/*
 * Holds four strings fixed by one constructor call and returned unchanged by the getters; nothing
 * is checked, so any of them may be null, and the public fields can still be overwritten after
 * construction.
 */
package app.model;

public class StringQuad {
  public String openid;
  public String nickname;
  public String avatar;
  public String unionid;

  public StringQuad(String openid, String nickname, String avatar, String unionid) {
    this.openid = openid;
    this.nickname = nickname;
    this.avatar = avatar;
    this.unionid = unionid;
  }

  public String getAvatar() {
    return this.avatar;
  }

  public String getNickname() {
    return this.nickname;
  }

  public String getOpenid() {
    return this.openid;
  }

  public String getUnionid() {
    return this.unionid;
  }
}
